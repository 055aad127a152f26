/*
 * Displays an image fetched asynchronously from a URL through Kamel, or a caller-supplied fallback
 * composable when the URL is null, while the image is loading, or after the load fails.
 */
package application.shared.ui.composables

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import application.shared.ui.theme.sizes
import io.kamel.image.KamelImage
import io.kamel.image.asyncPainterResource

@Composable
fun ImageUrlIcon(
    imageUrl: String?,
    defaultIcon: @Composable () -> Unit = {},
    modifier: Modifier? = null,
    contentDescription: String,
){
    // A null URL skips the request entirely, and the default fallback draws nothing.
    if(imageUrl == null){
        defaultIcon()
    } else {
        KamelImage(
            resource = asyncPainterResource(data = imageUrl),
            contentDescription = contentDescription,
            modifier = modifier ?: run {
                // A caller's modifier replaces the theme's default padding and icon size rather
                // than being combined with them.
                Modifier.padding(MaterialTheme.sizes.iconPadding)
                    .size(MaterialTheme.sizes.icon)
            },
            onLoading = {
                defaultIcon()
            },
            onFailure = {
                defaultIcon()
            },
            animationSpec = tween()
        )
    }
}
