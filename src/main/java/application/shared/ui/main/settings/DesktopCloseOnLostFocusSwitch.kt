/*
 * Shows a switch whose position comes from the passed settings state; toggling writes the new
 * value through the settings sub-component, so the switch only moves once that state reflects the
 * change.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent

internal class DesktopCloseOnLostFocusSwitch(
    private val state: UserSettingsState,
    private val userSettings: UserSettingsSubComponent,
) {
	@Composable
	operator fun invoke() {
		Switch(
			checked = state.desktopCloseOnLostFocus,
			onCheckedChange = { userSettings.desktopUiCloseOnLostFocus = it },
		)
	}
}
