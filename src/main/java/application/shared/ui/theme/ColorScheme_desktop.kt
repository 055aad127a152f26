/*
 * Seeds a Material color scheme from the desktop accent color, which is read differently on each
 * OS: a FreeDesktop portal setting via gdbus on Linux, the defaults command on Mac, and a DWM
 * registry DWORD on Windows. Each reader logs its raw and parsed values at debug level and turns
 * failures into a logged warning and null. systemDynamicColorScheme passes any color it gets to
 * dynamicColorScheme and returns null when there is none.
 */
package application.shared.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import com.materialkolor.PaletteStyle
import com.materialkolor.dynamicColorScheme
import com.sun.jna.platform.win32.Advapi32Util
import com.sun.jna.platform.win32.Win32Exception
import com.sun.jna.platform.win32.WinReg
import io.github.oshai.kotlinlogging.KotlinLogging
import shared.system.os.DesktopOS
import shared.system.os.currentDesktopOS
import shared.system.process.systemCommandLineOutputOf

private val logger = KotlinLogging.logger {}

/**
 * Return the system color scheme if available.
 */
@Composable
fun systemDynamicColorScheme(isDark: Boolean): ColorScheme? {
    // The when has no else branch, so a new DesktopOS value will not compile until it gets its own
    // reader here.
    val accentColor = when (currentDesktopOS) {
        // Parts that are not numbers are dropped, so any output without exactly three floats gives
        // null and no accent color.
        // Without a settings portal gdbus fails, and there is no accent color, as on Mac.
        DesktopOS.Linux -> try {
            // The lambda gets the gdbus output as text; for (<<(0.2, 0.4, 0.6)>>,) the rgb group
            // is 0.2, 0.4, 0.6, which parses to three floats and an opaque sRGB color.
            readFreeDesktopSetting(
                namespace = "org.freedesktop.appearance",
                key = "accent-color"
            ) { output ->
                logger.debug { "Free Desktop accent color '$output'" }
                // The output is something like (<<(r,g,b)>>, and we need to extract the color values (each between 0 and
                // 1).
                Regex(""".*<<\((?<rgb>.*)\)>>.*""")
                    .find(output)
                    ?.groups?.get("rgb")?.value
                    ?.split(",")
                    ?.mapNotNull { it.trim().toFloatOrNull() }
                    ?.takeIf { it.size == 3 }
                    ?.let { (r, g, b) ->
                        Color(
                            red = r,
                            green = g,
                            blue = b,
                            alpha = 1f,
                            colorSpace = ColorSpaces.Srgb,
                        ).also {
                            logger.debug { "Free Desktop accent color '$it'" }
                        }
                    }
            }
        } catch (ex: Exception) {
            logger.warn(ex) { "Unable to get Free Desktop accent color" }
            null
        }

        DesktopOS.Mac -> {
            macAccentColor()
        }

        DesktopOS.Windows -> {
            windowsAccentColor()
        }
    }

    // The same seed gives the light or dark variant depending on isDark, always with the Vibrant
    // palette style and isAmoled set; with no accent color the function returns null.
    return accentColor?.let {
        dynamicColorScheme(
            seedColor = it,
            isDark = isDark,
            isAmoled = true,
            style = PaletteStyle.Vibrant,
        )
    }
}

/**
 * Runs defaults read -g AppleAccentColor and maps its text to a color; any exception from the
 * command or the mapping is logged and gives null.
 */
private fun macAccentColor() =
    try {
        systemCommandLineOutputOf(
            "defaults",
            "read",
            "-g",
            "AppleAccentColor",
        ) { output ->
            logger.debug { "Apple accent color '$output'" }
            // Map the numeric AppleAccentColor value to a color.
            val argb = output.toIntOrNull()
            // The value is parsed as an Int, so non-numeric output becomes null and, like any
            // number outside -1 to 6, falls to else with no accent color.
            when (argb) {
                -1 -> Color.DarkGray
                0 -> Color.Red
                1 -> Color(0xFFA500)
                2 -> Color.Yellow
                3 -> Color.Green
                4 -> Color.Blue
                5 -> Color(0x800080)
                6 -> Color(0xFF10F0)
                else -> null
            }?.also { logger.debug { "Apple accent color '$it'" } }
        }
    } catch (ex: Exception) {
        logger.warn(ex) { "Unable to get Apple accent color" }
        null
    }

/**
 * Reads the AccentColor DWORD under HKEY_CURRENT_USER; only Win32Exception is caught, so other
 * exceptions reach the caller.
 */
private fun windowsAccentColor(): Color? =
    try {
        val accentColorDword =
            Advapi32Util.registryGetIntValue(
                WinReg.HKEY_CURRENT_USER,
                """Software\\Microsoft\\Windows\\DWM""",
                "AccentColor",
            )
        logger.debug { "Windows accent color DWORD '$accentColorDword'" }
        // The DWORD holds the channels in AARRGGBB order.
        val alpha = (accentColorDword shr 24) and 0xFF
        val red = (accentColorDword shr 16) and 0xFF
        val green = (accentColorDword shr 8) and 0xFF
        val blue = (accentColorDword shr 0) and 0xFF
        Color(
            red = red,
            green = green,
            blue = blue,
            alpha = alpha,
        ).also {
            logger.debug { "Windows accent color '$it'" }
        }
    } catch (ex: Win32Exception) {
        logger.warn(ex) { "Unable to get Windows accent color" }
        null
    }
