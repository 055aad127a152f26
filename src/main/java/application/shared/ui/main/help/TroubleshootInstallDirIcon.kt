/*
 * Draws the outlined folder-open icon for the install-directory entry, the same image the
 * data-directory icon uses.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Composable
fun TroubleshootInstallDirIcon() {
    // Described by the same string that TroubleshootInstallDirText displays.
    Icon(
        imageVector = Icons.Outlined.FolderOpen,
        contentDescription = strings.main.help.troubleshootInstallDir
    )
}
