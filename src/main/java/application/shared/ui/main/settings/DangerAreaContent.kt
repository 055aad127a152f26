package application.shared.ui.main.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import application.presentation.main.settings.UserSettingsSubComponent
import application.shared.ui.composables.DeleteConfirmationBottomSheet
import application.shared.ui.util.compose.strings

@Composable
fun DangerAreaContent(
	userSettings: UserSettingsSubComponent,
) {
	// Held only while this content is in composition; leaving the screen resets it and closes the
	// confirmation sheet.
	val showConfirmation = remember { mutableStateOf(false) }
	// Only opens the confirmation; nothing is cleared until onDelete runs.
	IconButton(
		onClick = remember { { showConfirmation.value = true } },
		colors = IconButtonDefaults.filledTonalIconButtonColors(
			containerColor = MaterialTheme.colorScheme.error,
			contentColor = MaterialTheme.colorScheme.onError
		),
		content = {
			Icon(
				imageVector = Icons.Default.DeleteForever,
				contentDescription = strings.main.settings.clearSettings,
			)
		}
	)

	// Clearing the settings needs a confirmation first
	if (showConfirmation.value) {
		// Dismissing just hides the sheet and leaves the settings untouched.
		DeleteConfirmationBottomSheet(
			title = strings.main.settings.clearSettings,
			textToDelete = strings.main.settings.clearSettingsDetail,
			onDismiss = remember { { showConfirmation.value = false } },
			onDelete = remember(userSettings) { {
				// Closed before clearing, so the sheet is hidden even if clearSettingsForever
				// throws.
				showConfirmation.value = false
				userSettings.clearSettingsForever()
			} },
		)
	}
}
