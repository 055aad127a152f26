/*
 * Places composable content according to the viewport's width class: on expanded viewports it is
 * centered in a full-size row and narrowed to a fraction of the width, and otherwise it sits at
 * top start in a plain box.
 */
package application.shared.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass

@Composable
fun WithConstrainedWidth(
    modifier: Modifier = Modifier,
    fraction: Float = 0.75f,
    content: @Composable () -> Unit
) {
    when (LocalViewportSizeInfo.current.widthClass) {
        // On expanded widths the content is centered and limited to the given fraction of the width.
        ViewportWidthClass.Expanded -> {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .then(modifier),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(fraction),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content()
                }
            }
        }

        else -> {
            // Other width classes get no width limit, and the box takes only the caller's
            // modifier.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart,
            ) {
                content()
            }
        }
    }
}
