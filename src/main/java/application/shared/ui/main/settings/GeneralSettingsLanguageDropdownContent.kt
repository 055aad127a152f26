/*
 * Draws the dropdown's anchor field and its menu. The field shows the current language's name: the
 * stored tag goes through Language.fromTag, so a missing or unknown tag shows English, and
 * strings.languages turns the result into a display name. Opening and closing both go through the
 * shared menuExpanded holder, which also drives the field's trailing arrow. The field is capped at
 * 192 dp wide but may be narrower.
 */
package application.shared.ui.main.settings

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent
import application.shared.ui.util.compose.strings

import shared.resources.i18n.Language

/**
 * It is an extension of ExposedDropdownMenuBoxScope, so it can only be called inside the box,
 * where menuAnchor and ExposedDropdownMenu are available.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.GeneralSettingsLanguageDropdownContent(
    state: UserSettingsState,
    menuExpanded: MutableState<Boolean>,
    userSettings: UserSettingsSubComponent,
) {
    // Read-only and anchored as not editable, so tapping the field opens the menu rather than a
    // keyboard. onValueChange is empty because the text always comes from
    // state.generalLocaleLanguageTag.
    OutlinedTextField(
        modifier = Modifier.widthIn(max = 192.dp)
            .menuAnchor(type = MenuAnchorType.PrimaryNotEditable, enabled = true),
        value = strings.languages(
            Language.fromTag(state.generalLocaleLanguageTag)
        ),
        onValueChange = {},
        readOnly = true,
        textStyle = MaterialTheme.typography.bodyMedium,
        trailingIcon = {
            ExposedDropdownMenuDefaults.TrailingIcon(expanded = menuExpanded.value)
        },
        colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
    )
    // Dismissal sets the flag to false instead of toggling it, so a dismissal cannot open a closed
    // menu.
    ExposedDropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
        // The items receive the same holder as the field and the box.
        GeneralSettingsLanguageMenu(userSettings, menuExpanded)
    }
}
