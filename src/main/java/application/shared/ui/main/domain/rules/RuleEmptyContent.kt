/*
 * Shows the empty rule detail pane by calling one shared, pre-built composable lambda.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.runtime.Composable

/**
 * The detail pane while no rule is open: the rules icon, faint, in the middle.
 */
@Composable
fun RuleEmptyContent() {
    ComposableSingletonsRulesContentKt.emptyStateColumn()
}
