/*
 * Builds the danger area of settings, with a clear-settings row and a clear-data row, both on the
 * error container color. Clearing settings takes two steps: the red button only raises a local
 * flag, and that flag shows a confirmation bottom sheet. Only the sheet's confirm action calls
 * clearSettingsForever. DangerAreaContent holds the components these rows need and emits both rows
 * when invoked.
 */
package application.shared.ui.main.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import application.presentation.RootComponent
import application.presentation.main.settings.SettingsComponent
import application.presentation.main.settings.UserSettingsSubComponent
import application.shared.ui.composables.DeleteConfirmationBottomSheet
import application.shared.ui.util.compose.getStrings
import application.shared.ui.util.compose.strings

@Composable
fun DangerAreaClearSettingsContent(
	userSettings: UserSettingsSubComponent,
) {
	// The flag lives in remembered local state, so it starts as false whenever this composable
	// enters composition and is lost when it leaves.
	val showConfirmation = remember { mutableStateOf(false) }
	IconButton(
		onClick = remember { { showConfirmation.value = true } },
		colors = IconButtonDefaults.filledTonalIconButtonColors(
			containerColor = MaterialTheme.colorScheme.error,
			contentColor = MaterialTheme.colorScheme.onError
		),
		content = clearSettingsIcon
	)

	// Clearing the settings needs a confirmation first
	if (showConfirmation.value) {
		DeleteConfirmationBottomSheet(
			title = strings.main.settings.clearSettings,
			text = strings.main.settings.clearSettingsDetail,
			onCancel = remember { { showConfirmation.value = false } },
			onConfirm = remember(userSettings) { {
				// The sheet is hidden in the same handler that clears, so one confirm both closes
				// it and performs the clear, while cancel only closes it.
				showConfirmation.value = false
				userSettings.clearSettingsForever()
			} },
		)
	}
}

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
		SettingRow(
			label = getStrings().main.settings.clearSettings,
			color = MaterialTheme.colorScheme.errorContainer,
			control = {
				DangerAreaClearSettingsContent(
					userSettings,
				)
			},
		)

		// The clear-data control builds a new DangerAreaClearDataContent from root and settings
		// each time the lambda runs and invokes it straight away.
		SettingRow(
			label = getStrings().main.settings.clearData,
			color = MaterialTheme.colorScheme.errorContainer,
			control = { DangerAreaClearDataContent(root, settings)() },
		)
	}
}
