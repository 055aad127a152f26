/*
 * Shows a count in a Material 3 badge, colored according to the count and the flag.
 */
package application.shared.ui.main.composables

import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun ListFilterBadge(
    count: Int,
    highlightedWhenPositive: Boolean = false,
) {
    val text = count.toString()
    // Default Badge colors need both the flag and a count above 0; a count of 0 with the flag set
    // still gets primary colors.
    if (highlightedWhenPositive && count > 0) {
        Badge { BadgeText(text) }
    } else {
        Badge(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ) {
            BadgeText(text)
        }
    }
}
