/*
 * Classifies the window for layout choices: ProvideViewportSizeInfo maps the Material width size
 * class onto ViewportWidthClass, derives portrait or landscape from the window's container size,
 * and publishes both as a ViewportSizeInfo through LocalViewportSizeInfo. Readers outside a
 * provider get Compact and Portrait, and a warning is logged.
 */
package application.shared.ui.util.compose

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalWindowInfo
import io.github.oshai.kotlinlogging.KotlinLogging

data class ViewportSizeInfo(
  val widthClass: ViewportWidthClass,
  val ratio: ViewportRatio,
)


/**
 * The window's width, by the Material window size classes.
 */
enum class ViewportWidthClass {
    Compact,
    Medium,
    Expanded,
}

/**
 * Whether the window is wider than tall (or square) or taller than wide.
 */
enum class ViewportRatio {
    Portrait,
    Landscape,
}

private val logger = KotlinLogging.logger {}

/**
 * compositionLocalOf means only composables reading this recompose when the provided value
 * changes; a new but equal ViewportSizeInfo, by data class equality, triggers none.
 */
val LocalViewportSizeInfo: ProvidableCompositionLocal<ViewportSizeInfo> = compositionLocalOf {
    val default = ViewportSizeInfo(
        ViewportWidthClass.Compact,
        ViewportRatio.Portrait,
    )

    logger.warn { "CompositionLocal ViewportSizeInfo not provided, falling back to $default" }

    default
}

@Composable
fun ProvideViewportSizeInfo(
    content: @Composable () -> Unit,
) {
    val windowSizeClass = calculateWindowSizeClass()

    val widthClass = when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Compact -> ViewportWidthClass.Compact
        WindowWidthSizeClass.Medium -> ViewportWidthClass.Medium
        WindowWidthSizeClass.Expanded -> ViewportWidthClass.Expanded
        else -> {
            val fallback = ViewportWidthClass.Compact

            logger.warn { "Unknown viewport width class, falling back to $fallback" }

            fallback
        }
    }
    val ratio = with(LocalWindowInfo.current.containerSize) {
        // A zero dimension gives ratio 0, hence Portrait; 1280x720 gives about 1.78 and 800x800
        // gives 1, both Landscape.
        val aspectRatio = if (width == 0 || height == 0) 0f else width / height.toFloat()

        if (aspectRatio >= 1f) ViewportRatio.Landscape else ViewportRatio.Portrait
    }

    CompositionLocalProvider(
        LocalViewportSizeInfo provides ViewportSizeInfo(
            widthClass,
            ratio,
        )
    ) {
        content()
    }
}
