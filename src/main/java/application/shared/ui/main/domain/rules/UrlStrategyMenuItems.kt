package application.shared.ui.main.domain.rules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Entries of the URL strategy dropdown. Selecting an entry updates the form state and clears the
 * expanded flag that the trailing icon shares.
 */
@Composable
internal fun ColumnScope.UrlStrategyMenuItems(
  state: RuleFormSectionsState,
  expanded: MutableState<Boolean>,
) {
      // NONE is filtered out, so this menu can never select it.
      val strategies = UrlMatchingStrategy.entries
        .filter { it != UrlMatchingStrategy.NONE }
      for (strategy in strategies) {
        val text = @Composable { UrlStrategyItemText(strategy) }
        // The click handler is remembered until the state or the strategy changes.
        // The strategy is part of the key because the same group repeats on every loop pass. A
        // changed list then rebuilds the handler instead of keeping one bound to another strategy.
        val onClick = remember(state, strategy) {
          // Selection stores the strategy first and then closes the menu.
          {
            state.urlMatchingStrategy = strategy
            expanded.value = false
          }
        }
        DropdownMenuItem(
          text = text,
          onClick = onClick,
          contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
        )
      }
}
