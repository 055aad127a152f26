/*
 * Reads the ambient layout direction and draws the given painter as an Icon, flipped across its
 * vertical axis when that direction is right-to-left.
 */
package application.shared.ui.main.help

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

/**
 * A decorative trailing icon that is mirrored in right-to-left layouts.
 */
@Composable
internal fun AutoMirrorTrailingIcon(painter: Painter) {
    // Read during composition, so a change of LocalLayoutDirection recomposes the icon with the
    // new flip.
    val mirrored = LocalLayoutDirection.current == LayoutDirection.Rtl
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = if (mirrored) Modifier.scale(scaleX = -1f, scaleY = 1f) else Modifier,
    )
}
