/*
 * Shows the outlined pin icon, with the help version string as its content description for
 * accessibility services.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Pin
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun VersionIcon() = Icon(
    imageVector = Icons.Outlined.Pin,
    contentDescription = strings.main.help.version,
)
