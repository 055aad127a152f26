package application.shared.ui.main.domain.rules

import androidx.compose.runtime.Composable

import application.shared.ui.composables.LabelMedium
import application.shared.ui.util.compose.strings

/**
 * No label lambda here captures state, so a single instance serves every composition.
 */
object ComposableSingletonsRuleFormKt {
    internal val lambda_1: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.name)
    }

    internal val lambda_2: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.strategy)
    }

    internal val lambda_3: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.regex)
    }

    internal val lambda_4: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.keywords)
    }

    internal val lambda_5: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.oneKeywordPerLine)
    }

    /**
     * lambda_6 to lambda_9 show the same labels as lambda_2 to lambda_5 but are separate
     * instances, so a text change must be made in both sets.
     */
    internal val lambda_6: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.strategy)
    }

    internal val lambda_7: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.regex)
    }

    internal val lambda_8: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.keywords)
    }

    internal val lambda_9: @Composable () -> Unit = {
        LabelMedium(text = strings.main.rules.oneKeywordPerLine)
    }
}
