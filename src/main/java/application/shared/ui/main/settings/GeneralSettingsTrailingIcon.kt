/*
 * Draws the dropdown's trailing arrow icon, reading the shared menuExpanded state so the arrow
 * reflects whether the menu is currently open.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Suppress("detekt.FunctionName") // Compose UI code
@Composable
internal fun GeneralSettingsTrailingIcon(menuExpanded: MutableState<Boolean>) {
  ExposedDropdownMenuDefaults.TrailingIcon(expanded = menuExpanded.value)
}
