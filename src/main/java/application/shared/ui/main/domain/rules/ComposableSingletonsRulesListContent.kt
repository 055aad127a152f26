/*
 * Holds three SegmentedButtonLabel lambdas for the all, enabled and disabled filters, plus an
 * extra scroll-space item. Each is built once with the object and reads its text from strings when
 * it composes.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import application.shared.ui.composables.ExtraScrollSpace
import application.shared.ui.composables.SegmentedButtonLabel
import application.shared.ui.util.compose.strings

object ComposableSingletonsRulesListContentKt {
    internal val filterAllLabel: @Composable () -> Unit = {
        SegmentedButtonLabel(text = strings.main.rules.filterAll)
    }

    internal val filterEnabledLabel: @Composable () -> Unit = {
        SegmentedButtonLabel(text = strings.main.rules.filterEnabled)
    }

    internal val filterDisabledLabel: @Composable () -> Unit = {
        SegmentedButtonLabel(text = strings.main.rules.filterDisabled)
    }

    /**
     * The LazyItemScope receiver lets this be passed as the content of a lazy list item.
     */
    internal val extraScrollSpace: @Composable LazyItemScope.() -> Unit = {
        ExtraScrollSpace()
    }
}
