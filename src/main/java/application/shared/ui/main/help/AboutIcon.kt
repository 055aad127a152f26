/*
 * Draws the outlined info icon for the about entry, labelled for accessibility with the same about
 * string that HelpScreenAboutText shows.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

@Composable
internal fun AboutIcon() {
    Icon(
        imageVector = Icons.Outlined.Info,
        contentDescription = strings.main.help.about,
    )
}
