/*
 * Renders the with-action variant of the localized system-notification troubleshooting string as a
 * plain Material 3 Text.
 */
package application.shared.ui.main.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun TroubleshootSystemNotificationText() {
    Text(
        text = strings.main.help.troubleshootSystemNotificationWithAction,
    )
}
