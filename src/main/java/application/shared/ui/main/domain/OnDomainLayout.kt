/*
 * Picks a navigation bar or a navigation rail from the viewport size and returns whatever the
 * chosen lambda returns. Its branches match DomainLayout, so the bar pairs with the two portrait
 * layouts and the rail with the others.
 */
package application.shared.ui.main.domain

import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportRatio
import application.shared.ui.util.compose.ViewportWidthClass

@Composable
inline fun <T> OnDomainLayout(
    navigationBar: () -> T,
    navigationRail: () -> T,
): T {
    return when (LocalViewportSizeInfo.current.widthClass) {
        ViewportWidthClass.Compact -> navigationBar()
        // Medium width alone doesn't decide: landscape takes the rail, portrait the bar.
        ViewportWidthClass.Medium -> when (LocalViewportSizeInfo.current.ratio) {
            ViewportRatio.Landscape -> navigationRail()
            ViewportRatio.Portrait -> navigationBar()
        }

        ViewportWidthClass.Expanded -> navigationRail()
    }
}
