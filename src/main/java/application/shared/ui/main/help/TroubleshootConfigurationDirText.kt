/*
 * Renders the localized configuration-directory troubleshooting string from the shared strings as
 * a Material 3 Text.
 */
package application.shared.ui.main.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun TroubleshootConfigurationDirText() {
    Text(
        text = strings.main.help.troubleshootConfigurationDir,
    )
}
