package application.shared.ui.main.domain.links

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.runtime.Composable
import application.shared.ui.main.composables.EmptyStateColumn
import application.shared.ui.main.composables.EmptyStatePlaceholder

/**
 * These lambdas are built once and then shared. lambda1 is declared first because lambda2 reads it
 * during initialisation.
 */
internal object ComposableSingletonsLinksContent {
    val lambda1: @Composable () -> Unit = {
        EmptyStatePlaceholder(Icons.Outlined.Inbox)
    }
    val lambda2: @Composable () -> Unit = {
        EmptyStateColumn(lambda1)
    }
}
