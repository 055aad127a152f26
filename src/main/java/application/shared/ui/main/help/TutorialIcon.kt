/*
 * Shows the auto-mirrored outlined live-help icon, which flips in right-to-left layouts, with the
 * tutorial string as its content description.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.LiveHelp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun TutorialIcon() = Icon(
    imageVector = Icons.AutoMirrored.Outlined.LiveHelp,
    contentDescription = strings.main.tutorial.tutorial,
)
