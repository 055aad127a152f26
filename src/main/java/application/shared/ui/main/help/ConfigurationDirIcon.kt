/*
 * Draws the outlined FolderOpen Material icon, with the troubleshootConfigurationDir string from
 * getStrings().main.help as its content description for accessibility services. The invoke
 * operator lets callers write ConfigurationDirIcon().
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.getStrings

internal object ConfigurationDirIcon {
    @Composable
    operator fun invoke() =
        Icon(
            imageVector = Icons.Outlined.FolderOpen,
            contentDescription = getStrings().main.help.troubleshootConfigurationDir,
        )
}
