/*
 * Draws the outlined pin icon for the installation identifier entry, with the
 * installation-identifier string as its accessibility description.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Pin
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

@Composable
internal fun InstallationIdentifierIcon() {
    Icon(
        imageVector = Icons.Outlined.Pin,
        contentDescription = strings.main.help.installationIdentifier,
    )
}
