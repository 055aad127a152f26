/*
 * Draws the outlined Notifications Material icon, with the troubleshootSystemNotification string
 * from getStrings().main.help as the description that accessibility services read. Callers write
 * SystemNotificationIcon().
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.getStrings

internal object SystemNotificationIcon {
    @Composable
    operator fun invoke() =
        Icon(
            imageVector = Icons.Outlined.Notifications,
            contentDescription = getStrings().main.help.troubleshootSystemNotification,
        )
}
