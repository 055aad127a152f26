/*
 * Draws the outlined troubleshoot icon, with the troubleshoot string as its accessibility
 * description for screen readers.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Troubleshoot
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

@Composable
internal fun TroubleshootIcon() {
    Icon(
        imageVector = Icons.Outlined.Troubleshoot,
        contentDescription = strings.main.help.troubleshoot,
    )
}
