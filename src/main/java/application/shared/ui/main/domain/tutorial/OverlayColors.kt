/*
 * Holds two fixed overlay colors, gray and black, each 80% opaque.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.ui.graphics.Color

internal object OverlayColors {
    val dark = Color.Gray.copy(alpha = 0.8f)
    val light = Color.Black.copy(alpha = 0.8f)
}
