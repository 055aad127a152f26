/*
 * Holds a private composable lambda whose only work is calling AddRuleFabText.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

private val AddRuleFabTextSlotCopy: @Composable () -> Unit = {
    AddRuleFabText()
}
