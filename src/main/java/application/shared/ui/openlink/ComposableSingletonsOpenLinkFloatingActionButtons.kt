/*
 * Holds three composable lambdas, each calling one icon composable, created once as object fields
 * so every caller reuses one instance.
 */
package application.shared.ui.openlink

import androidx.compose.runtime.Composable

object ComposableSingletonsOpenLinkFloatingActionButtonsKt {
    internal val shareUrlIcon: @Composable () -> Unit = {
        ShareUrlIcon()
    }

    internal val urlQrCodeIcon: @Composable () -> Unit = {
        UrlQrCodeIcon()
    }

    internal val addBookmarkIcon: @Composable () -> Unit = {
        AddBookmarkIcon()
    }
}
