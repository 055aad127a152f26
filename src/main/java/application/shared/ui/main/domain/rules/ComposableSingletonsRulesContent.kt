package application.shared.ui.main.domain.rules

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RuleFolder
import androidx.compose.runtime.Composable

import application.shared.ui.main.composables.EmptyStateColumn
import application.shared.ui.main.composables.EmptyStatePlaceholder

object ComposableSingletonsRulesContentKt {
    internal val emptyStatePlaceholder: @Composable () -> Unit = {
        EmptyStatePlaceholder(icon = Icons.Outlined.RuleFolder)
    }

    /**
     * This reads emptyStatePlaceholder when it runs, not when it is built, so the order of the two
     * declarations does not matter.
     */
    internal val emptyStateColumn: @Composable () -> Unit = {
        EmptyStateColumn(content = emptyStatePlaceholder)
    }
}
