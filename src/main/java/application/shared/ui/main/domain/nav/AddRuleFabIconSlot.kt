package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Icon slot for add-rule; same body as AddRuleFabIconSlotCopy.
 */
private val AddRuleFabIconSlot: @Composable () -> Unit = {
    AddRuleFabIcon()
}
