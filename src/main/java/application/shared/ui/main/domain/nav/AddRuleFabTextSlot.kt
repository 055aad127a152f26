package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Text slot for add-rule; same body as AddRuleFabTextSlotCopy, separate instance.
 */
private val AddRuleFabTextSlot: @Composable () -> Unit = {
    AddRuleFabText()
}
