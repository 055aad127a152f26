package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Icon slot for add-rule; a distinct object from DomainFloatingActionButtonsLambda4.
 */
private val DomainFloatingActionButtonsLambda12: @Composable () -> Unit = {
    AddRuleFabIcon()
}
