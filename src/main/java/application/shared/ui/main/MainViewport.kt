/*
 * Shows the main screen inside a Viewport, turning the component's toast stream into snackbar
 * messages and placing the child screens in a full-size reveal canvas whose state descendants read
 * from a composition local.
 */
package application.shared.ui.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import application.presentation.main.MainComponent
import application.shared.ui.composables.Viewport
import application.shared.ui.main.domain.tutorial.LocalRevealCanvasState
import application.shared.ui.util.compose.LocalSnackBarHostState
import application.shared.ui.util.compose.showToast
import com.svenjacobs.reveal.RevealCanvas
import com.svenjacobs.reveal.common.inserter.InPlaceRevealOverlayInserter
import com.svenjacobs.reveal.rememberRevealCanvasState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun MainViewport(
    main: MainComponent
) {
    Viewport {
        // The host state is read during composition and captured by the effect below; since the
        // effect is keyed only on main, a later change of this local keeps the old host until main
        // changes.
        val snackBarHostState = LocalSnackBarHostState.current

        // Toasts are collected once per component, off the main thread, and shown on it; the
        // collection stops when MainViewport leaves the composition.
        LaunchedEffect(main) {
            withContext(Dispatchers.IO) {
                main.toasts.collect { frontendToast ->
                    withContext(Dispatchers.Main) {
                        snackBarHostState.showToast(frontendToast)
                    }
                }
            }
        }

        // Remembered, so recompositions keep the same canvas state instead of resetting it.
        val revealCanvasState = rememberRevealCanvasState()

        // Provided around the canvas so that any descendant of MainChildren reading
        // LocalRevealCanvasState gets this instance.
        CompositionLocalProvider(LocalRevealCanvasState provides revealCanvasState) {
            RevealCanvas(
                revealCanvasState,
                modifier = Modifier.fillMaxSize(),
                overlayInserter = InPlaceRevealOverlayInserter(),
            ) {
                MainChildren(main)
            }
        }
    }
}
