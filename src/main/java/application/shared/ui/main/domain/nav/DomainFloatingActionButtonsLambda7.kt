package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Icon slot for open-link; same body as DomainFloatingActionButtonsLambda1.
 */
private val DomainFloatingActionButtonsLambda7: @Composable () -> Unit = {
    OpenLinkFabIcon()
}
