package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Icon slot for add-target; same body as AddTargetFabIconSlotCopy.
 */
private val AddTargetFabIconSlot: @Composable () -> Unit = {
    AddTargetFabIcon()
}
