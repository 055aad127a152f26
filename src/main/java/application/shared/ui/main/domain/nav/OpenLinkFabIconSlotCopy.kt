package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Icon slot for open-link; same body as OpenLinkFabIconSlot.
 */
private val OpenLinkFabIconSlotCopy: @Composable () -> Unit = {
    OpenLinkFabIcon()
}
