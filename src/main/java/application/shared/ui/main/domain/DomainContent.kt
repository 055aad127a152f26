/*
 * Shows a loading indicator until the domain component's model is loaded, then wraps the loaded
 * screen in the domain tutorial. The layout is chosen from the current viewport's width class and,
 * for medium widths only, its aspect ratio. OnDomainLayout repeats this same choice when deciding
 * between a navigation bar and a rail.
 */
package application.shared.ui.main.domain

import androidx.compose.runtime.Composable
import application.presentation.main.domain.DomainComponent
import application.presentation.main.domain.DomainModel
import application.shared.ui.composables.Loading
import application.shared.ui.main.domain.nav.CompactLandscapeLayout
import application.shared.ui.main.domain.nav.CompactPortraitLayout
import application.shared.ui.main.domain.nav.ExpandedLayout
import application.shared.ui.main.domain.nav.MediumLayout
import application.shared.ui.main.domain.tutorial.DomainTutorial
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportRatio
import application.shared.ui.util.compose.ViewportWidthClass
import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun DomainContent(
    domain: DomainComponent,
) {
    // Subscribing turns the component's model into Compose state, so each new model value
    // recomposes this and switches between the spinner and the layout.
    when (val current = domain.model.subscribeAsState().value) {
        DomainModel.Loading -> Loading()
        is DomainModel.Loaded -> DomainTutorial(domain) { DomainLayout(domain, current) }
    }
}

@Composable
private fun DomainLayout(
    domain: DomainComponent,
    model: DomainModel.Loaded,
) {
    return when (LocalViewportSizeInfo.current.widthClass) {
        ViewportWidthClass.Compact -> CompactPortraitLayout(domain, model)
        // A medium width is decided by aspect ratio: landscape reuses the compact landscape
        // layout, while portrait gets the medium layout.
        ViewportWidthClass.Medium -> when (LocalViewportSizeInfo.current.ratio) {
            ViewportRatio.Landscape -> CompactLandscapeLayout(domain, model)
            ViewportRatio.Portrait -> MediumLayout(domain, model)
        }

        ViewportWidthClass.Expanded -> ExpandedLayout(domain, model)
    }
}
