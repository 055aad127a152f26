/*
 * Draws the outlined notifications icon for the system-notification troubleshooting entry.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun TroubleshootSystemNotificationIcon() {
    // Described by the with-action string variant, the same one that
    // TroubleshootSystemNotificationText displays.
    Icon(
        imageVector = Icons.Outlined.Notifications,
        contentDescription = strings.main.help.troubleshootSystemNotificationWithAction
    )
}
