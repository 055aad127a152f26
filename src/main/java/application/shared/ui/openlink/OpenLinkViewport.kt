/*
 * Builds the open-link screen by placing a Scaffold inside a Surface inside a Viewport, with
 * OpenLinkTopBar on top and OpenLinkView as the body. The top bar's back button calls the
 * component's onTopBarBackButtonClicked, and the same component is passed down to the body.
 */
package application.shared.ui.openlink

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import application.presentation.openlink.OpenLinkComponent
import application.shared.ui.composables.Viewport
import application.shared.ui.theme.plusPaneSpacing
import application.shared.ui.theme.tonalElevation
import application.shared.ui.util.compose.strings

/**
 * root view of [OpenLinkComponent]
 *
 * @param openLink component
 */
@Composable
fun OpenLinkViewport(openLink: OpenLinkComponent) {
    Viewport {
        // The surface takes the theme's level0 tonal elevation.
        Surface(tonalElevation = MaterialTheme.tonalElevation.level0) {
            Scaffold(
                topBar = {
                    OpenLinkTopBar(
                        title = strings.openLink.openLink,
                        onBackRequest = { openLink.onTopBarBackButtonClicked() }
                    )
                }
            ) { paddingValues ->
                Box(modifier = Modifier.padding(paddingValues.plusPaneSpacing())) {
                    // The body sits inside the scaffold's padding plus pane spacing, which keeps
                    // it out from under the top bar.
                    OpenLinkView(openLink)
                }
            }
        }
    }
}
