package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Text slot for open-link; a distinct object from OpenLinkFabTextSlot.
 */
private val OpenLinkFabTextSlotCopy: @Composable () -> Unit = {
    OpenLinkFabText()
}
