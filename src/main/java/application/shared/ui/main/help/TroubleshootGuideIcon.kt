/*
 * Draws the outlined Troubleshoot Material icon, with the troubleshootGuide string from
 * getStrings().main.help as the description that accessibility services read. Callers write
 * TroubleshootGuideIcon().
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Troubleshoot
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.getStrings

internal object TroubleshootGuideIcon {
    @Composable
    operator fun invoke() =
        Icon(
            imageVector = Icons.Outlined.Troubleshoot,
            contentDescription = getStrings().main.help.troubleshootGuide,
        )
}
