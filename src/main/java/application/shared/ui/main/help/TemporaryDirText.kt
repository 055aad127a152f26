/*
 * Shows getStrings().main.help.troubleshootTemporaryDir as a Material 3 Text, which callers invoke
 * as TemporaryDirText().
 */
package application.shared.ui.main.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.getStrings

internal object TemporaryDirText {
    @Composable
    operator fun invoke() =
        Text(getStrings().main.help.troubleshootTemporaryDir)
}
