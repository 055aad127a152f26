/*
 * Works out whether the app is in light or dark mode, picks a color scheme and wraps the content
 * in MaterialTheme with scaled density. Settings are observed as state, so any change recomposes
 * the theme. The dark flag is published through LocalIsDark so that color extensions can read it.
 */
package application.shared.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import application.core.settings.UiMode
import application.presentation.main.settings.UserSettingsSubComponent
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import io.github.oshai.kotlinlogging.KotlinLogging

private val logger = KotlinLogging.logger {}

@Composable
fun AppTheme(
    userSettings: UserSettingsSubComponent,
    content: @Composable () -> Unit,
) {
    // Subscribing makes any settings change recompose everything below.
    val settingsState by userSettings.settings.subscribeAsState()
    val mode =
        if (settingsState.uiModeSystem) {
            platformUiMode().known()
        } else {
            settingsState.uiMode.known()
        }
    // Any mode other than Dark is treated as light.
    val isDark = mode == UiMode.Dark
    val colorScheme =
        if (!settingsState.uiDynamicColors) {
            defaultAppColorScheme(isDark)
        } else {
            // When the platform gives no dynamic scheme (null), the app default is used instead.
            systemDynamicColorScheme(isDark) ?: defaultAppColorScheme(isDark)
        }

    logger.trace {
        buildString {
            if (isDark) append("Dark") else append("Light")
            if (settingsState.uiDynamicColors) append(" Dynamic")
            append(" Theme")
        }
    }

    // Provided outside MaterialTheme so that content and ColorScheme.link can read it, since
    // reading it without a provider throws.
    CompositionLocalProvider(LocalIsDark provides isDark) {
        MaterialTheme(
            colorScheme = colorScheme,
            shapes = Shapes(),
            typography = Typography(),
        ) {
            // The density setting scales everything below, text included.
            val density = LocalDensity.current
            // Multiplies the parent density: 2.0 with a setting of 1.25 gives 2.5, and fontScale
            // is kept as it is.
            CompositionLocalProvider(LocalDensity provides Density(density.density * settingsState.uiDensity, density.fontScale)) {
            // Runs before content, inside the same scaled density.
            PlatformAppTheme(isDark)
            content()
            }
        }
    }
}
