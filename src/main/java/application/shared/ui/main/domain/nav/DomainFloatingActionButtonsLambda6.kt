package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Text slot for open-link; a distinct object from DomainFloatingActionButtonsLambda5.
 */
private val DomainFloatingActionButtonsLambda6: @Composable () -> Unit = {
    OpenLinkFabText()
}
