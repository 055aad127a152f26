package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Text slot for add-rule; same body as DomainFloatingActionButtonsLambda3, separate instance.
 */
private val DomainFloatingActionButtonsLambda2: @Composable () -> Unit = {
    AddRuleFabText()
}
