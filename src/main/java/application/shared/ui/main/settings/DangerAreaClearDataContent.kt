/*
 * Renders a filled tonal icon button in the theme's error colors that opens a confirmation bottom
 * sheet before all app data is dropped. A remembered local flag decides whether the sheet is
 * shown. Confirming first hides the sheet, then asks the root component to drop all data, and then
 * tells the settings component that the data was dropped, in that order. Cancelling only hides the
 * sheet.
 */
package application.shared.ui.main.settings

import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import application.presentation.RootComponent
import application.presentation.main.settings.SettingsComponent
import application.shared.ui.composables.DeleteConfirmationBottomSheet
import application.shared.ui.util.compose.getStrings

/**
 * Clear all app data button with confirmation bottom sheet
 */
internal class DangerAreaClearDataContent(
	private val root: RootComponent,
	private val settings: SettingsComponent,
) {
	@Composable
	operator fun invoke() {
		// The flag lives only in this composition, so it starts as false again whenever this
		// content leaves and re-enters the tree.
		var showConfirmation by remember { mutableStateOf(false) }

		IconButton(
			onClick = { showConfirmation = true },
			colors =
				IconButtonDefaults.filledTonalIconButtonColors(
					containerColor = MaterialTheme.colorScheme.error,
					contentColor = MaterialTheme.colorScheme.onError,
				),
			content = clearDataIcon,
		)

		if (showConfirmation) {
			DeleteConfirmationBottomSheet(
				title = getStrings().main.settings.clearData,
				text = getStrings().main.settings.clearDataDetail,
				onCancel = { showConfirmation = false },
				onConfirm = {
					showConfirmation = false
					root.onDropAllDataConfirmed()
					settings.onAllDataDropped()
				},
			)
		}
	}
}
