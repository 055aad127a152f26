/*
 * Reads the operating system's light or dark preference for the theme. Linux first asks the
 * freedesktop appearance setting, then falls back to Skiko's system theme. macOS and Windows use
 * Skiko directly.
 */
package application.shared.ui.theme

import androidx.compose.runtime.Composable
import application.core.settings.UiMode
import org.jetbrains.skiko.SystemTheme
import org.jetbrains.skiko.currentSystemTheme
import shared.system.os.DesktopOS
import shared.system.os.currentDesktopOS

fun platformUiMode(): UiMode =
    when (currentDesktopOS) {
        DesktopOS.Linux -> linuxUiMode()
        DesktopOS.Mac -> skikoUiMode()
        DesktopOS.Windows -> skikoUiMode()
    }

private fun linuxUiMode(): UiMode =
    try {
        // Any exception or unrecognized output falls back to Skiko.
        readFreeDesktopSetting("org.freedesktop.appearance", "color-scheme") {
            freeDesktopUiMode(it)
        }.takeIf { it != UiMode.Unknown } ?: skikoUiMode()
    } catch (e: Exception) {
        skikoUiMode()
    }

private fun skikoUiMode(): UiMode =
    when (currentSystemTheme) {
        SystemTheme.DARK -> UiMode.Dark
        SystemTheme.LIGHT -> UiMode.Light
        SystemTheme.UNKNOWN -> UiMode.Unknown
    }

/**
 * Output containing 1 maps to Dark and 2 maps to Light. Any other output maps to Unknown.
 */
private fun freeDesktopUiMode(output: String): UiMode =
    when (output) {
        "(<<uint32 1>>,)" -> UiMode.Dark
        "(<<uint32 2>>,)" -> UiMode.Light
        else -> UiMode.Unknown
    }

/**
 * Empty on desktop, so no platform-specific styling is added.
 */
@Composable
fun PlatformAppTheme(isDark: Boolean) {
}
