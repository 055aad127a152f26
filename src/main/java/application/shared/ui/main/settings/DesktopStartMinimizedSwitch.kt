/*
 * Shows a switch for the start-minimized setting; its position is read from the passed state and
 * each toggle writes the new value through the settings sub-component.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent

internal class DesktopStartMinimizedSwitch(
    private val state: UserSettingsState,
    private val userSettings: UserSettingsSubComponent,
) {
	@Composable
	operator fun invoke() {
		Switch(
			checked = state.desktopStartMinimized,
			onCheckedChange = { userSettings.desktopUiStartMinimized = it },
		)
	}
}
