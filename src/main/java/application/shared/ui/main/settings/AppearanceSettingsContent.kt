/*
 * Shows the appearance settings rows in a column: a density slider on desktop only, a switch to
 * follow the system UI mode, a button that cycles the UI mode, and a dynamic colors switch. Each
 * control reads its current value from the passed UserSettingsState and sends changes through
 * UserSettingsSubComponent calls. The shown controls then reflect whatever new state is passed
 * back in.
 */
package application.shared.ui.main.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.DeviceUnknown
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import application.core.settings.UiMode
import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent
import application.shared.ui.util.compose.strings
import shared.system.os.currentOS
import shared.system.os.isDesktop

@Composable
fun ColumnScope.AppearanceSettingsContent(
	userSettings: UserSettingsSubComponent,
	state: UserSettingsState,
) {
	// Density settings, desktop only
	if (currentOS.isDesktop) {
		SettingRow(
			label = strings.main.settings.uiDensity,
		) {
			DensitySlider(
				userSettingsSubComponent = userSettings,
				settingsState = state,
				contentDescription = strings.main.settings.uiDensity,
			)
		}
	}
	
	// UI Mode settings
	SettingRow(
		label = strings.main.settings.uiModeSystem
	) {
		// The callback is remembered with userSettings as its key, so the same lambda is reused
		// across recompositions until a different component is passed.
		Switch(
			onCheckedChange = remember(userSettings) { {
				userSettings.setUiModeSystem(it)
			} },
			checked = state.uiModeSystem,
		)
	}
	
	SettingRow(
		label = strings.main.settings.uiMode
	) {
		// The manual mode button is disabled while uiModeSystem is true, so nextUiMode can only be
		// triggered when the system mode is not followed.
		val enabled = !state.uiModeSystem
		IconButton(
			onClick = remember(userSettings) {
				{ userSettings.nextUiMode() }
			},
			enabled = enabled,
			colors = IconButtonDefaults.filledTonalIconButtonColors(),
			content = {
				val icon = when (state.uiMode) {
					// The when is used as an expression with no else branch, so it must cover
					// every UiMode value, and a new value needs its own icon here.
					UiMode.Unknown -> Icons.Default.DeviceUnknown
					UiMode.Light -> Icons.Default.LightMode
					UiMode.Dark -> Icons.Default.DarkMode
				}
				Icon(
					imageVector = icon,
					contentDescription = strings.main.settings.uiMode,
				)
			}
		)
	}
	
	// Dynamic colors settings
	SettingRow(
		label = strings.main.settings.uiDynamicColors
	) {
		Switch(
			onCheckedChange = remember(userSettings) { {
				// The switch reflects only state.uiDynamicColors, so toggling it visibly changes
				// nothing until an updated state arrives.
				userSettings.setUiDynamicColors(it)
			} },
			checked = state.uiDynamicColors,
		)
	}
}
