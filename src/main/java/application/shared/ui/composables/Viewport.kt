/*
 * Wraps screen content in a base-elevation Surface, pads it away from system bars and cutouts, and
 * makes viewport size info and a snackbar host state available to everything inside.
 */
package application.shared.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.shared.ui.theme.tonalElevation
import application.shared.ui.util.compose.ProvideSnackBarHostState
import application.shared.ui.util.compose.ProvideViewportSizeInfo

@Composable
fun Viewport(
    content: @Composable () -> Unit
) {
    Surface(tonalElevation = MaterialTheme.tonalElevation.level0) {
        // The Surface sits outside this padding, so its background still fills the area behind
        // system bars while the content stays clear of them.
        Box(modifier = Modifier.safeDrawingPadding(), contentAlignment = Alignment.TopStart) {
            ProvideViewportSizeInfo {
                ProvideSnackBarHostState {
                    content()
                }
            }
        }
    }
}
