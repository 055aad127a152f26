/*
 * Holds the targets screen's empty-state lambdas as singletons: emptyStateColumn places
 * emptyStatePlaceholder, an outlined WebStories icon, inside EmptyStateColumn.
 */
package application.shared.ui.main.domain.targets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.WebStories
import androidx.compose.runtime.Composable

import application.shared.ui.main.composables.EmptyStateColumn
import application.shared.ui.main.composables.EmptyStatePlaceholder

object ComposableSingletonsTargetsContentKt {
    internal val emptyStatePlaceholder: @Composable () -> Unit = {
        EmptyStatePlaceholder(icon = Icons.Outlined.WebStories)
    }

    /**
     * Passing the stored lambda rather than a new one keeps the same instance on every
     * recomposition.
     */
    internal val emptyStateColumn: @Composable () -> Unit = {
        EmptyStateColumn(content = emptyStatePlaceholder)
    }
}
