/*
 * Shows an icon decoded from bytes that the icons repository returns for a hash, and shows the
 * caller's default icon until a decoded bitmap exists. The hash keys an effect that fetches and
 * decodes off the main thread, then writes the result into remembered state that drives
 * recomposition.
 */
package application.shared.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap

import application.shared.ui.LocalRootComponent
import application.shared.ui.theme.sizes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.jetbrains.skia.Image as SkiaImage

@Composable
fun ImageBytesIcon(
    iconHash: String,
    defaultIcon: @Composable () -> Unit,
    modifier: Modifier?,
    contentDescription: String
) {
    val root = LocalRootComponent.current
    // Because this state is not reset when the hash changes, a previously loaded bitmap stays
    // visible until the new one arrives.
    var bitmap by remember { mutableStateOf<ImageBitmap?>(null) }

    // A new hash cancels the running load and starts another.
    LaunchedEffect(iconHash) {
        withContext(Dispatchers.IO) {
            val bytes = root.services.iconsRepository
                .fetchBytesByHash(iconHash)
            // When no bytes come back, the state is left as it was.
            if (bytes != null) {
                val composeBitmap = SkiaImage.makeFromEncoded(bytes).toComposeImageBitmap()
                // State is updated back on the main dispatcher
                withContext(Dispatchers.Main) {
                    bitmap = composeBitmap
                }
            }
        }
    }
    // While the bitmap is null, the default icon renders instead.
    bitmap?.let {
        Image(
            modifier = modifier ?: Modifier
                .padding(MaterialTheme.sizes.iconPadding)
                .size(MaterialTheme.sizes.icon),
            contentDescription = contentDescription,
            bitmap = it
        )
    } ?: defaultIcon()
}
