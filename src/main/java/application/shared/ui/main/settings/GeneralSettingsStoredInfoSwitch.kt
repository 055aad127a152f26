/*
 * Binds the stored-info setting to a switch. The checked position always comes from
 * state.generalStoredInfo, and each toggle passes the requested value to setGeneralStoredInfo
 * without changing anything locally.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent

@Composable
internal fun GeneralSettingsStoredInfoSwitch(
    state: UserSettingsState,
    userSettings: UserSettingsSubComponent,
) {
    // The switch only moves once setGeneralStoredInfo is reflected in state. The callback is
    // remembered per userSettings.
    Switch(
        modifier = Modifier,
        checked = state.generalStoredInfo,
        onCheckedChange = remember(userSettings) { { it -> userSettings.setGeneralStoredInfo(it) } },
    )
}
