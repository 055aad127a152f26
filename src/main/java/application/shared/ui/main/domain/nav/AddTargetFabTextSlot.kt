package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Text slot for add-target; same body as AddTargetFabTextSlotCopy.
 */
private val AddTargetFabTextSlot: @Composable () -> Unit = {
    AddTargetFabText()
}
