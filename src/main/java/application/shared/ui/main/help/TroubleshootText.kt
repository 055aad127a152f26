/*
 * Shows the troubleshoot string as plain text, the same string TroubleshootIcon uses as its
 * description.
 */
package application.shared.ui.main.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

@Composable
internal fun TroubleshootText() {
    Text(text = strings.main.help.troubleshoot)
}
