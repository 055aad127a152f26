/*
 * Lays out the language setting as a Material exposed dropdown in a start-aligned row. The menu's
 * open flag lives here in one remembered MutableState. That same holder is passed to the field,
 * the menu and the menu items, so any of them can read the flag or close the menu.
 */
package application.shared.ui.main.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent

/**
 * The opt-in is needed because ExposedDropdownMenuBox belongs to the experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GeneralSettingsLanguageDropdown(
    state: UserSettingsState,
    userSettings: UserSettingsSubComponent,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Kept as a MutableState holder, not only a delegate, because the dropdown needs this same
        // holder to read the flag and to close the menu.
        val menuExpandedState = remember { mutableStateOf(false) }
        // The delegate reads and writes through menuExpandedState, so when the content clears the
        // holder, this box sees the new value on its next recomposition.
        var menuExpanded by menuExpandedState

        ExposedDropdownMenuBox(
            expanded = menuExpanded,
            // Toggles the menu, ignoring the requested state
            onExpandedChange = { menuExpanded = !menuExpanded },
        ) {
            // The dropdown gets the shared holder, so a dismissal inside it clears the flag this
            // box reads.
            GeneralSettingsLanguageDropdownContent(state, menuExpandedState, userSettings)
        }
    }
}
