/*
 * Holds one shared composable lambda that draws the outlined broken-image icon, so callers reuse a
 * single instance.
 */
package application.shared.ui.composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BrokenImage
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:class-naming")
object ComposableSingletonsImageUrlIconKt {
    /**
     * The content description is a fixed literal, not taken from the shared strings resource.
     */
    internal val brokenImageIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Outlined.BrokenImage, contentDescription = "Image URL Icon")
    }
}
