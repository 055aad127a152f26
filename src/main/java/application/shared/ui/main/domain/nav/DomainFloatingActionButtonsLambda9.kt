package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Text slot for add-target; same body as DomainFloatingActionButtonsLambda10.
 */
private val DomainFloatingActionButtonsLambda9: @Composable () -> Unit = {
    AddTargetFabText()
}
