package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Text slot for open-link; same body as DomainFloatingActionButtonsLambda6.
 */
private val DomainFloatingActionButtonsLambda5: @Composable () -> Unit = {
    OpenLinkFabText()
}
