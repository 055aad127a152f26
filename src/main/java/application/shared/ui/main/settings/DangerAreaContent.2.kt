package application.shared.ui.main.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import application.presentation.RootComponent
import application.presentation.main.settings.SettingsComponent
import application.presentation.main.settings.UserSettingsSubComponent
import application.shared.ui.util.compose.getStrings

/**
 * Content for the danger area
 */
internal class DangerAreaContent(
	private val userSettings: UserSettingsSubComponent,
	private val root: RootComponent,
	private val settings: SettingsComponent,
) {
	@Composable
	operator fun invoke(
		scope: ColumnScope,
	) {
		// Resetting settings needs only the user settings, while clearing data below also needs
		// root and settings.
		SettingRow(
			title = getStrings().main.settings.clearSettings,
			containerColor = MaterialTheme.colorScheme.errorContainer,
			content = {
				DangerAreaClearSettingsContent(
					userSettings,
				)()
			},
		)

		// Both rows use the error container colour, and this one deletes only after a bottom-sheet
		// confirmation.
		SettingRow(
			title = getStrings().main.settings.clearData,
			containerColor = MaterialTheme.colorScheme.errorContainer,
			content = { DangerAreaClearDataContent(root, settings)() },
		)
	}
}
