/*
 * Draws the auto-mirrored outlined help-center icon, which flips in right-to-left layouts,
 * described for accessibility by the help-center string.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpCenter
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

@Composable
internal fun HelpCenterIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.HelpCenter,
        contentDescription = strings.main.help.helpCenter,
    )
}
