/*
 * Holds one composable lambda that draws the filled copy icon, with the localized copy string as
 * its content description.
 */
package application.shared.ui.main.composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

internal object ComposableSingletonsModalBottomInfoSheetKt {
  val copyIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.ContentCopy,
        contentDescription = strings.copy
    )
  }
}
