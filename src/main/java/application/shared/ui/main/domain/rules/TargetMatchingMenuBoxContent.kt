/*
 * Draws the dropdown's anchor and menu inside an ExposedDropdownMenuBox scope. A read-only text
 * field shows the current strategy's displayName and turns to the error style when the state
 * reports the strategy invalid. The menu beneath lists TargetMatchingMenuItems, and both share the
 * expanded flag owned by the caller.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import application.shared.ui.util.compose.strings

@Composable
internal fun ExposedDropdownMenuBoxScope.TargetMatchingMenuBoxContent(
    state: RuleFormSectionsState,
    expanded: MutableState<Boolean>,
) {
    OutlinedTextField(
        value = state.targetMatchingStrategy.displayName,
        onValueChange = {},
        modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, true),
        readOnly = true,
        textStyle = MaterialTheme.typography.bodyMedium,
        label = { Text(strings.main.rules.target_matching_strategy_empty_hint) },
        trailingIcon = { TargetMatchingTrailingIcon(expanded) },
        isError = !state.isTargetMatchingStrategyValid(),
        colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
    )
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
    ) {
        TargetMatchingMenuItems(
            state = state,
            expanded = expanded,
        )
    }
}
