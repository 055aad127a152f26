/*
 * Offers each TargetMatchingStrategy except NONE as a menu item; a click writes that strategy into
 * the shared form state and then closes the menu through the same expanded flag.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Items follow enum declaration order, and once another strategy is picked, NONE cannot be chosen
 * again here.
 */
@Composable
internal fun ColumnScope.TargetMatchingMenuItems(
    state: RuleFormSectionsState,
    expanded: MutableState<Boolean>,
) {
    // NONE is not offered as a selectable strategy
    TargetMatchingStrategy.entries
        .filter { it != TargetMatchingStrategy.NONE }
        .forEach { strategy ->
            DropdownMenuItem(
                text = { TargetMatchingStrategyText(strategy) },
                onClick = {
                    state.targetMatchingStrategy = strategy
                    expanded.value = false
                },
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
            )
        }
}
