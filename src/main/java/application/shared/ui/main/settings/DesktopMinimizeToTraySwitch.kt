/*
 * Shows a switch for the minimize-to-tray setting, writing changes through the settings
 * sub-component; it is disabled whenever docked-to-tray is on, though its stored value is still
 * displayed.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent

internal class DesktopMinimizeToTraySwitch(
    private val state: UserSettingsState,
    private val userSettings: UserSettingsSubComponent,
) {
	@Composable
	operator fun invoke() {
		Switch(
			checked = state.desktopMinimizeToTray,
			onCheckedChange = { userSettings.desktopUiMinimizedToTray = it },
			enabled = !state.desktopDockedToTray,
		)
	}
}
