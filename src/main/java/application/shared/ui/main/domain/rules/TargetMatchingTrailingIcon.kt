/*
 * Draws the standard dropdown trailing icon, reading the shared expanded flag so its look follows
 * the menu's open state.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun TargetMatchingTrailingIcon(expanded: MutableState<Boolean>) {
    ExposedDropdownMenuDefaults.TrailingIcon(
        expanded = expanded.value,
    )
}
