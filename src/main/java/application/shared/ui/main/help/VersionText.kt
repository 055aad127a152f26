/*
 * Renders the help version string as text, matching the version icon's content description.
 */
package application.shared.ui.main.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun VersionText() = Text(text = strings.main.help.version)
