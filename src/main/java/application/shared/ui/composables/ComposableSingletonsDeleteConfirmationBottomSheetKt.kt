/*
 * Holds one shared composable lambda that draws a confirm label, so callers reuse a single
 * instance instead of creating a new one.
 */
package application.shared.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

@Suppress("ktlint:standard:class-naming")
object ComposableSingletonsDeleteConfirmationBottomSheetKt {
    /**
     * Row-scoped so it can fill Row-based content slots; the onErrorContainer color keeps the
     * label readable on an error-container surface.
     */
    internal val confirmText: @Composable RowScope.() -> Unit = {
        Text(text = strings.confirm, color = MaterialTheme.colorScheme.onErrorContainer)
    }
}
