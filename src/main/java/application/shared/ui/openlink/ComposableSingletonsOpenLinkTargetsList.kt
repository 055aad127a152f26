/*
 * Holds composable lambdas that are created once and shared by every caller.
 */
package application.shared.ui.openlink

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsOpenLinkTargetsListKt {
    internal val nonApplicableTargetsIcon: @Composable () -> Unit = {
        NonApplicableTargetsIcon()
    }

    /**
     * These two use a LazyItemScope receiver so they can serve as lazy list item content, unlike
     * the plain icon lambda above.
     */
    internal val nonApplicableTargetsHeader: @Composable LazyItemScope.() -> Unit = {
        NonApplicableTargetsHeader()
    }

    internal val targetsListEndSpace: @Composable LazyItemScope.() -> Unit = {
        TargetsListEndSpace()
    }
}
