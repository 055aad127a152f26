package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Text slot for open-link; same body as OpenLinkFabTextSlotCopy.
 */
private val OpenLinkFabTextSlot: @Composable () -> Unit = {
    OpenLinkFabText()
}
