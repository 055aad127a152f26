/*
 * Draws a read-only anchor field that shows the current strategy's display name, plus the menu of
 * strategies, both driven by the one expanded flag the caller owns. Clicks on the anchor reach the
 * caller's toggle, a dismiss outside the menu sets the flag to false, and the menu items get the
 * same state and flag.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Typing never changes the field because onValueChange is empty, so its text changes only when the
 * state's strategy changes.
 */
@Composable
internal fun ExposedDropdownMenuBoxScope.RuleFormUrlMatchingDropdownBox(
    state: RuleFormSectionsState,
    expanded: MutableState<Boolean>,
) {
    // input
    OutlinedTextField(
        value = state.urlMatchingStrategy.displayName,
        onValueChange = {},
        modifier = Modifier
            .menuAnchor(
                type = MenuAnchorType.PrimaryNotEditable,
                enabled = true,
            ),
        readOnly = true,
        textStyle = MaterialTheme.typography.bodyMedium,
        label = ComposableSingletonsRuleFormKt.urlStrategyLabel,
        trailingIcon = { UrlStrategyTrailingIcon(expanded) },
        isError = !state.isUrlMatchingStrategyValid(),
        colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
    )
    // menu
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
    ) { UrlStrategyMenuItems(state, expanded) }
}
