/*
 * Holds singleton lambdas for the targets list: captions for the all, enabled and disabled filter
 * segmented buttons, plus an ExtraScrollSpace list item.
 */
package application.shared.ui.main.domain.targets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.composables.SegmentedButtonLabel
import application.shared.ui.util.compose.strings

object ComposableSingletonsTargetsListContentKt {
    internal val filterAllLabel: @Composable () -> Unit = {
        SegmentedButtonLabel(text = strings.main.targets.filterAll)
    }

    internal val filterEnabledLabel: @Composable () -> Unit = {
        SegmentedButtonLabel(text = strings.main.targets.filterEnabled)
    }

    internal val filterDisabledLabel: @Composable () -> Unit = {
        SegmentedButtonLabel(text = strings.main.targets.filterDisabled)
    }

    /**
     * The LazyItemScope receiver matches the content type of a lazy list item, so this lambda can
     * be passed directly as an item's content.
     */
    internal val extraScrollSpace: @Composable LazyItemScope.() -> Unit = {
        ExtraScrollSpace()
    }
}
