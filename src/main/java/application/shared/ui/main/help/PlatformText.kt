/*
 * Renders the help platform string from the shared strings as Material 3 text.
 */
package application.shared.ui.main.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun PlatformText() = Text(text = strings.main.help.platform)
