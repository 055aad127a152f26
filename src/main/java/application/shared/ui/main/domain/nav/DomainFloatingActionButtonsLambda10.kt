package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Text slot for add-target; a distinct object from DomainFloatingActionButtonsLambda9.
 */
private val DomainFloatingActionButtonsLambda10: @Composable () -> Unit = {
    AddTargetFabText()
}
