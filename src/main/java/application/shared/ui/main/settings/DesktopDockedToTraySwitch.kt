/*
 * Shows a switch for the docked-to-tray setting, read from the passed state and written through
 * the settings sub-component, so the displayed value follows the state rather than the tap.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent

internal class DesktopDockedToTraySwitch(
    private val state: UserSettingsState,
    private val userSettings: UserSettingsSubComponent,
) {
	@Composable
	operator fun invoke() {
		Switch(
			checked = state.desktopDockedToTray,
			onCheckedChange = { userSettings.desktopUiDockedToTray = it },
		)
	}
}
