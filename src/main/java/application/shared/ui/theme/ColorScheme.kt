/*
 * Builds the app's color schemes and dark-aware color extensions. LocalIsDark carries the dark
 * flag from AppTheme down to composables.
 */
package application.shared.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.materialkolor.PaletteStyle
import com.materialkolor.dynamicColorScheme

/**
 * Derives a monochrome scheme from the gray logo color.
 */
fun defaultAppColorScheme(isDark: Boolean): ColorScheme = dynamicColorScheme(LogoColors.gray, isDark, true, style = PaletteStyle.Monochrome)

val ColorScheme.link: Color
    /**
     * Reads LocalIsDark, so it only works inside AppTheme. Plain blue is used on dark themes and
     * dark blue on light ones.
     */
    @Composable get() = if (LocalIsDark.current) LogoColors.blue else LogoColors.darkBlue

val ColorScheme.logo: LogoColors
    get() = LogoColors

val LocalIsDark =
    staticCompositionLocalOf<Boolean> {
        error("CompositionLocal IsDark not provided")
    }
