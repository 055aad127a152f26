/*
 * Fills a Material 3 Scaffold's floating action button slot with one of several caller-supplied
 * composables, chosen from the viewport info in LocalViewportSizeInfo, and shows the body inside
 * the Scaffold's padding. Callers must pass compact and expanded; the other two default to
 * compact.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import application.shared.ui.util.compose.ViewportRatio
import application.shared.ui.util.compose.ViewportWidthClass
import application.shared.ui.util.compose.LocalViewportSizeInfo

/**
 * Scaffold whose floating action button is picked by the current viewport width class;
 * a medium-width viewport uses [compactLandscape] in landscape and [medium] in portrait.
 */
@Composable
fun ScaffoldAdaptiveFAB(
    compact: @Composable () -> Unit, compactLandscape: @Composable () -> Unit = compact,
    medium: @Composable () -> Unit = compact, expanded: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    Scaffold(
        floatingActionButton = {
            when (LocalViewportSizeInfo.current.widthClass) {
                ViewportWidthClass.Compact -> compact()
                // Orientation is checked only for medium widths. With the defaults, a medium
                // viewport with no compactLandscape or medium argument shows the compact button in
                // both orientations.
                ViewportWidthClass.Medium -> when (LocalViewportSizeInfo.current.ratio) {
                    ViewportRatio.Landscape -> compactLandscape()
                    ViewportRatio.Portrait -> medium()
                }

                ViewportWidthClass.Expanded -> expanded()
            }
        }
    ){ paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ){
            // The Box applies the Scaffold's paddingValues so content is inset from the space the
            // Scaffold reserves.
            content()
        }
    }
}
