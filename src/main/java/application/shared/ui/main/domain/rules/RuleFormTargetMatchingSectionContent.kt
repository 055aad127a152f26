/*
 * Hosts the target-matching dropdown; the expanded flag lives here and is handed down to
 * TargetMatchingMenuBoxContent, which reads and clears it.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun RuleFormTargetMatchingSectionContent(state: RuleFormSectionsState) {
    // remember keeps the open flag across recompositions; the menu starts closed.
    val expanded = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded.value,
        onExpandedChange = { expanded.value = !expanded.value },
    ) {
        TargetMatchingMenuBoxContent(
            state = state,
            expanded = expanded,
        )
    }
}
