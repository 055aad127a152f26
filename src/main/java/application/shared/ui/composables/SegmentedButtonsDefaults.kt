/*
 * Supplies shared sizes and a Material 3 color set for segmented buttons. colors() reads the
 * current MaterialTheme color scheme, so it must be called from composition. Each parameter
 * overrides one color role, and the roles left out fall back to theme colors.
 */
package application.shared.ui.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object SegmentedButtonsDefaults {

    private val iconSize = 18.dp

    internal val outlineThickness = 1.dp

    internal val minimumHeight = 48.dp

    /**
     * Defaults are read at call time, so when the theme changes the callers recompose with the new
     * colors.
     */
    @Composable
    fun colors(
        selectedTextColor: Color = MaterialTheme.colorScheme.primary,
        selectedIconColor: Color = MaterialTheme.colorScheme.primary,
        unselectedTextColor: Color = MaterialTheme.colorScheme.onSurface,
        unselectedIconColor: Color = MaterialTheme.colorScheme.onSurface,
        indicatorColor: Color = MaterialTheme.colorScheme.secondaryContainer,
        outlineColor: Color = MaterialTheme.colorScheme.outlineVariant,
    ): SegmentedButtonColors  = SegmentedButtonColors(
        selectedTextColor = selectedTextColor,
        selectedIconColor = selectedIconColor,
        unselectedTextColor = unselectedTextColor,
        unselectedIconColor = unselectedIconColor,
        indicatorColor = indicatorColor,
        outlineColor = outlineColor,
    )

}
