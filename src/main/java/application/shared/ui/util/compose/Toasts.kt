/*
 * Shows a text message through showSnackbar, suspending until the snackbar is dismissed or times
 * out.
 */
package application.shared.ui.util.compose

import androidx.compose.material3.SnackbarHostState

/**
 * Shows a short message of the program in the snackbar.
 */
suspend fun SnackbarHostState.showToast(toast: String) {
    showSnackbar(toast)
}
