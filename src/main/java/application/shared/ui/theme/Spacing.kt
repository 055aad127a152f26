package application.shared.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * paneSpacing and topAppBarPadding must be passed in. Each level is 4 dp times its number, so
 * level6 is 24 dp.
 */
data class Spacing(
    val paneSpacing: Dp,
    val level0: Dp = 0.dp,
    val level1: Dp = 4.dp,
    val level2: Dp = 8.dp,
    val level3: Dp = 12.dp,
    val level4: Dp = 16.dp,
    val level5: Dp = 20.dp,
    val level6: Dp = 24.dp,
    val level8: Dp = 32.dp,
    val level10: Dp = 40.dp,
    val level24: Dp = 96.dp,
    val topAppBarHeight: Dp = 56.dp,
    val topAppBarPadding: PaddingValues,
)
