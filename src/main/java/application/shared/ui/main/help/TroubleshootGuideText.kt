/*
 * Shows getStrings().main.help.troubleshootGuide as a Material 3 Text, which callers invoke as
 * TroubleshootGuideText() through its invoke operator.
 */
package application.shared.ui.main.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.getStrings

internal object TroubleshootGuideText {
    @Composable
    operator fun invoke() =
        Text(getStrings().main.help.troubleshootGuide)
}
