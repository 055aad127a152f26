/*
 * Draws the outlined BugReport Material icon, with the troubleshootCrash string from
 * getStrings().main.help as the description that accessibility services read. Callers write
 * CrashIcon().
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.getStrings

internal object CrashIcon {
    @Composable
    operator fun invoke() =
        Icon(
            imageVector = Icons.Outlined.BugReport,
            contentDescription = getStrings().main.help.troubleshootCrash,
        )
}
