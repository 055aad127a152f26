package application.shared.ui.main.domain.links

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.runtime.Composable
import application.shared.ui.main.composables.EmptyStateColumn
import application.shared.ui.main.composables.EmptyStatePlaceholder

/**
 * These lambdas are built once and then shared. emptyStatePlaceholder is declared first because
 * emptyStateColumn reads it during initialisation.
 */
internal object ComposableSingletonsLinksContent {
    val emptyStatePlaceholder: @Composable () -> Unit = {
        EmptyStatePlaceholder(Icons.Outlined.Inbox)
    }
    val emptyStateColumn: @Composable () -> Unit = {
        EmptyStateColumn(emptyStatePlaceholder)
    }
}
