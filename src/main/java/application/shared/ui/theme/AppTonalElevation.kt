/*
 * Fixed Dp steps of tonal elevation, rising from 0 at level0 to 12 at level5.
 */
package application.shared.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Levels of tonal elevation.
 */
data object AppTonalElevation {
    val level0: Dp = 0.dp
    val level1: Dp = 1.dp
    val level2: Dp = 3.dp
    val level3: Dp = 6.dp
    val level4: Dp = 8.dp
    val level5: Dp = 12.dp
}
