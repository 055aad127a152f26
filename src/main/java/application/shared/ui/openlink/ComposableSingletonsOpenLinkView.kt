/*
 * Keeps the copy and clear icon lambdas as object fields, built once and reused everywhere.
 */
package application.shared.ui.openlink

import androidx.compose.runtime.Composable

object ComposableSingletonsOpenLinkViewKt {
    internal val copyUrlIcon: @Composable () -> Unit = {
        CopyUrlIcon()
    }

    internal val clearUrlIcon: @Composable () -> Unit = {
        ClearUrlIcon()
    }
}
