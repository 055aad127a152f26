/*
 * Holds a private composable lambda whose only work is calling AddTargetFabIcon.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

private val AddTargetFabIconSlotCopy: @Composable () -> Unit = {
    AddTargetFabIcon()
}
