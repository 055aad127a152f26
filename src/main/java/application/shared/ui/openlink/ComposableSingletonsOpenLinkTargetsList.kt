package application.shared.ui.openlink

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsOpenLinkTargetsListKt {
    internal val lambda1: @Composable () -> Unit = {
        ComposableSingletonsOpenLinkTargetsList1()
    }

    /**
     * The LazyItemScope receiver lets these serve as lazy list item content. The scope itself goes
     * unused.
     */
    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        ComposableSingletonsOpenLinkTargetsList2()
    }

    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        ComposableSingletonsOpenLinkTargetsList3()
    }
}
