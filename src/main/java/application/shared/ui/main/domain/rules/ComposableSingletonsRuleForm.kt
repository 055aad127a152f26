/*
 * Holds the label and placeholder lambdas for a rule form, one set for the URL fields and a
 * matching set for the target fields. Each lambda is built once when the object is first used and
 * then reused. Its text comes from strings each time it composes, so it shows whatever strings
 * returns at that moment.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.runtime.Composable

import application.shared.ui.composables.LabelMedium
import application.shared.ui.util.compose.strings

object ComposableSingletonsRuleFormKt {
    internal val nameLabel: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.name)
    }

    internal val urlStrategyLabel: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.strategy)
    }

    internal val urlRegexLabel: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.regex)
    }

    internal val urlKeywordsLabel: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.keywords)
    }

    /**
     * Rendered through LabelMedium, the same composable the labels use, not through a separate
     * placeholder composable.
     */
    internal val urlKeywordsPlaceholder: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.oneKeywordPerLine)
    }

    /**
     * targetStrategyLabel to targetKeywordsPlaceholder show the same labels as urlStrategyLabel to
     * urlKeywordsPlaceholder but are separate instances, so a text change must be made in both
     * sets.
     */
    internal val targetStrategyLabel: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.strategy)
    }

    internal val targetRegexLabel: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.regex)
    }

    internal val targetKeywordsLabel: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.keywords)
    }

    internal val targetKeywordsPlaceholder: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.oneKeywordPerLine)
    }
}
