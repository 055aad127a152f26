/*
 * Renders the tutorial string as text, matching the tutorial icon's content description.
 */
package application.shared.ui.main.help

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun TutorialText() = Text(text = strings.main.tutorial.tutorial)
