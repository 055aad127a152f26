/*
 * Draws the exposed dropdown's trailing icon from the shared expanded flag, so it reflects whether
 * the menu is open.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun UrlStrategyTrailingIcon(
  expanded: MutableState<Boolean>,
) {
      ExposedDropdownMenuDefaults.TrailingIcon(
        expanded.value,
      )
}
