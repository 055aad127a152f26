/*
 * Shares a RevealCanvasState down the composition tree through a static composition local.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.svenjacobs.reveal.RevealCanvasState

val LocalRevealCanvasState: ProvidableCompositionLocal<RevealCanvasState> = staticCompositionLocalOf<RevealCanvasState> {
    // Reading it with no provider above throws, so a caller must provide it first.
    throw IllegalStateException("CompositionLocal RevealCanvasState not provided")
}
