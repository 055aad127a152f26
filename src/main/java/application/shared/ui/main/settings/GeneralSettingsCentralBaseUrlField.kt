/*
 * Renders the central base URL setting as a narrow, end-aligned text field that reads from
 * UserSettingsState and writes through UserSettingsSubComponent.
 */
package application.shared.ui.main.settings

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent

/**
 * The field is at most 192 dp wide but may be narrower, and its text is end-aligned in bodyMedium.
 * remember(userSettings) keeps one change callback until a different userSettings is passed, and
 * enabled and readOnly are set explicitly to true and false.
 */
@Composable
internal fun GeneralSettingsCentralBaseUrlField(
    state: UserSettingsState,
    userSettings: UserSettingsSubComponent,
) {
    // Every edit goes to setCentralBaseUrl, and the shown text is state.centralBaseUrl, so typed
    // input appears only once state updates. The Uri keyboard is only a hint. Nothing here
    // validates the value.
    OutlinedTextField(
        modifier = Modifier.widthIn(
            max = 192.dp,
        ),
        value = state.centralBaseUrl,
        onValueChange = remember(userSettings) { { it -> userSettings.setCentralBaseUrl(it) } },
        enabled = true,
        readOnly = false,
        textStyle = MaterialTheme.typography.bodyMedium.copy(
            textAlign = TextAlign.End,
        ),
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Uri,
        ),
    )
}
