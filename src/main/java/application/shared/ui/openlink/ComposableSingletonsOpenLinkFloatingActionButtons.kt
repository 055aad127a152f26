package application.shared.ui.openlink

import androidx.compose.runtime.Composable

/**
 * Each lambda is one instance stored in an object, so every caller passing it as slot content gets
 * the same value.
 */
object ComposableSingletonsOpenLinkFloatingActionButtonsKt {
    internal val lambda1: @Composable () -> Unit = {
        ComposableSingletonsOpenLinkFloatingActionButtons1()
    }

    internal val lambda2: @Composable () -> Unit = {
        ComposableSingletonsOpenLinkFloatingActionButtons2()
    }

    internal val lambda3: @Composable () -> Unit = {
        ComposableSingletonsOpenLinkFloatingActionButtons3()
    }
}
