/*
 * Renders a URL matching strategy's display name as the text of a menu item.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun UrlStrategyItemText(
  strategy: UrlMatchingStrategy,
) {
      Text(
        strategy.displayName,
      )
}
