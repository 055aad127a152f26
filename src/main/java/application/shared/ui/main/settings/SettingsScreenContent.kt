/*
 * Lays out the settings screen as one top-aligned, start-aligned column that stacks mobile
 * settings, desktop settings and a danger area, then extra scroll space. Reading state.value here
 * subscribes this composable to the user settings state, so both settings sections recompose with
 * each new value.
 */
package application.shared.ui.main.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import application.core.settings.UserSettingsState
import application.presentation.main.settings.SettingsComponent
import application.presentation.main.settings.UserSettingsSubComponent
import application.shared.ui.composables.ExtraScrollSpace

@Composable
private fun SettingsScreenContent(
    userSettings: UserSettingsSubComponent,
    settings: SettingsComponent,
    state: State<UserSettingsState>,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MobileSettings(
            userSettings,
            state.value,
        )
        DesktopSettings(
            userSettings,
            state.value,
        )
        // The danger area gets both components but no settings state.
        DangerArea(
            userSettings,
            settings,
        )
        ExtraScrollSpace()
    }
}
