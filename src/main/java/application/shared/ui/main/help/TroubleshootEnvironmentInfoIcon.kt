/*
 * Draws the outlined search icon for the environment-information troubleshooting entry.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun TroubleshootEnvironmentInfoIcon() {
    // Its accessibility description is the same string that TroubleshootEnvironmentInfoText
    // displays.
    Icon(
        imageVector = Icons.Outlined.Search,
        contentDescription = strings.main.help.troubleshootEnvironmentInfo
    )
}
