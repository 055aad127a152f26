package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Text slot for add-target; a distinct object from AddTargetFabTextSlot.
 */
private val AddTargetFabTextSlotCopy: @Composable () -> Unit = {
    AddTargetFabText()
}
