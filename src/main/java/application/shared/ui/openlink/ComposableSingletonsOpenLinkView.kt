package application.shared.ui.openlink

import androidx.compose.runtime.Composable

/**
 * Holds the copy and clear icon content as reusable lambda instances.
 */
object ComposableSingletonsOpenLinkViewKt {
    internal val lambda1: @Composable () -> Unit = {
        ComposableSingletonsOpenLinkView1()
    }

    internal val lambda2: @Composable () -> Unit = {
        ComposableSingletonsOpenLinkView2()
    }
}
