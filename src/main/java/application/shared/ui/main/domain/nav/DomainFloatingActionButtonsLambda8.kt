package application.shared.ui.main.domain.nav

import androidx.compose.runtime.Composable

/**
 * Icon slot for add-target; same body as DomainFloatingActionButtonsLambda11.
 */
private val DomainFloatingActionButtonsLambda8: @Composable () -> Unit = {
    AddTargetFabIcon()
}
