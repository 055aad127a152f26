/*
 * Hosts the URL strategy picker by remembering an expanded flag and passing it, with the form
 * state, to the dropdown box that draws the field and the menu.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The flag survives recomposition through remember and starts closed each time this enters
 * composition.
 */
@Composable
internal fun RuleFormUrlMatchingDropdown(
    state: RuleFormSectionsState,
) {
    // variables
    val expanded: MutableState<Boolean> = remember { mutableStateOf(value = false) }
    // content
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
    ) { RuleFormUrlMatchingDropdownBox(state, expanded) }
}
