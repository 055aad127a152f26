/*
 * Shows a strategy's displayName as the plain text of one menu item.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun TargetMatchingStrategyText(strategy: TargetMatchingStrategy) {
    Text(strategy.displayName)
}
