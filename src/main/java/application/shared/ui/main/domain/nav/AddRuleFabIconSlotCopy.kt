package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Icon slot for add-rule; a distinct object from AddRuleFabIconSlot.
 */
private val AddRuleFabIconSlotCopy: @Composable () -> Unit = {
    AddRuleFabIcon()
}
