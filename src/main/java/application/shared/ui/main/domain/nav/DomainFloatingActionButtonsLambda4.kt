package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Icon slot for add-rule; same body as DomainFloatingActionButtonsLambda12.
 */
private val DomainFloatingActionButtonsLambda4: @Composable () -> Unit = {
    AddRuleFabIcon()
}
