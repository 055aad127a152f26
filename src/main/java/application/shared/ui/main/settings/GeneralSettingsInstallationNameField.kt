/*
 * Shows an editable, end-aligned installation name field at most 192 dp wide. Every edit is
 * written straight to the user settings subcomponent, and the platform's machine name is shown as
 * the placeholder while the field is empty.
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

import application.core.platform.Platform
import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent

@Suppress("detekt.FunctionName") // Compose UI code
@Composable
internal fun GeneralSettingsInstallationNameField(
  state: UserSettingsState,
  userSettings: UserSettingsSubComponent,
  platform: Platform,
) {
  // A null name is shown as empty text, and any blank input is stored as null. So typing only "  "
  // clears the setting, and the field then shows "" with the machine-name placeholder instead of
  // the spaces.
  OutlinedTextField(
    value = state.installationName.orEmpty(),
    onValueChange = remember(userSettings) { { userSettings.installationName = it.ifBlank { null } } },
    modifier = Modifier.widthIn(max = 192.dp),
    textStyle = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.End),
    placeholder = { GeneralSettingsPlatformLabel(platform) },
    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Uri),
  )
}
