/*
 * Holds a private composable lambda whose only work is calling OpenLinkFabIcon.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

private val OpenLinkFabIconSlot: @Composable () -> Unit = {
    OpenLinkFabIcon()
}
