/*
 * Picks a device icon that matches the operating system the app is running on and draws it. Every
 * platform gets the same platform string as its description.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Computer
import androidx.compose.material.icons.outlined.DesktopMac
import androidx.compose.material.icons.outlined.DesktopWindows
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material.icons.outlined.PhoneIphone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

import shared.system.os.OS
import shared.system.os.currentOS

@Composable
internal fun PlatformIcon() {
    // The when is used as a value with no else branch, so every OS case must be listed. Any new OS
    // value will not compile until it gets an icon here.
    val icon = when (currentOS) {
        OS.Ios -> Icons.Outlined.PhoneIphone
        OS.Android -> Icons.Outlined.PhoneAndroid
        OS.Linux -> Icons.Outlined.Computer
        OS.Mac -> Icons.Outlined.DesktopMac
        OS.Windows -> Icons.Outlined.DesktopWindows
    }
    Icon(icon, contentDescription = strings.main.help.platform)
}
