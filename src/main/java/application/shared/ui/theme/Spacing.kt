/*
 * Picks one of three Spacing presets from the viewport's width class and ratio and exposes it as
 * MaterialTheme.spacing, with helpers that rewrite PaddingValues using it. The getter reads
 * LocalViewportSizeInfo, so it only works during composition, and callers recompose when that
 * local changes. The padding helpers and SpacerLevel2 read spacing the same way. Padding edits go
 * through the map helper, which is given one lambda per side.
 */
package application.shared.ui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportRatio
import application.shared.ui.util.compose.ViewportWidthClass
import application.shared.ui.util.compose.map

/**
 * paneSpacing, topAppBarPadding and panePadding must be passed in. Each level is 4 dp times its
 * number, so level6 is 24 dp; the gaps default to 0.dp, and the three presets below set only
 * paneSpacing, topAppBarPadding and panePadding.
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
    val mediumSideBySideGap: Dp = 0.dp,
    val expandedSpacingStart: Dp = 0.dp,
    val expandedSpacingEnd: Dp = 0.dp,
    val trailingSpacingWidth: Dp = 0.dp,
    val trailingSpacingHeight: Dp = 0.dp,
    val topAppBarHeight: Dp = 56.dp,
    val topAppBarPadding: PaddingValues,
    val panePadding: PaddingValues,
)

/**
 * Compact panes get no start padding, only 8 dp at the end, and the top app bar is inset 4 dp on
 * each side.
 */
private val compactSpacing = Spacing(
    paneSpacing = 16.dp,
    topAppBarPadding = PaddingValues(horizontal = 4.dp),
    panePadding = PaddingValues(
        end = 8.dp
    )
)

private val mediumSpacing = Spacing(
    paneSpacing = 24.dp,
    topAppBarPadding = PaddingValues(horizontal = 8.dp),
    panePadding = PaddingValues(
        start = 8.dp,
        end = 16.dp,
    )
)

/**
 * Same values as mediumSpacing; because Spacing is a data class, the two compare equal.
 */
private val expandedSpacing = Spacing(
    paneSpacing = 24.dp,
    topAppBarPadding = PaddingValues(horizontal = 8.dp),
    panePadding = PaddingValues(
        start = 8.dp,
        end = 16.dp,
    )
)

val MaterialTheme.spacing: Spacing
    @Composable
    get() {
        val viewportSize = LocalViewportSizeInfo.current.widthClass
        // Medium width splits on ratio: a Medium landscape viewport gets compactSpacing, so its
        // paneSpacing is 16 dp rather than 24 dp.
        return when(viewportSize) {
            ViewportWidthClass.Compact -> compactSpacing
            ViewportWidthClass.Expanded -> expandedSpacing
            ViewportWidthClass.Medium -> {
                when (LocalViewportSizeInfo.current.ratio) {
                    ViewportRatio.Landscape -> compactSpacing
                    ViewportRatio.Portrait -> mediumSpacing
                }
            }
        }
    }

@Composable
fun PaddingValues.plusPaneSpacing(): PaddingValues {
    // Adds the current paneSpacing to both horizontal sides; a start of 8 dp in a Compact viewport
    // becomes 24 dp.
    return map(
        start = { this + MaterialTheme.spacing.paneSpacing },
        end = { this + MaterialTheme.spacing.paneSpacing }
    )
}

@Composable
fun PaddingValues.bottom(padding: Dp): PaddingValues {
    // The old bottom value is ignored and replaced by padding.
    return map(
        bottom = {padding}
    )
}

// Subtracts the status bar insets from every side, never going below zero.
@Composable
fun PaddingValues.minusStatusBarsWindowInsets(): PaddingValues {
    // A top of 40 dp with a 24 dp status bar gives 16 dp, while a top of 10 dp gives 0 dp.
    val windowInsetsPadding = WindowInsets.statusBars.asPaddingValues()
    // Start and end are resolved with the same layout direction for both paddings, so a
    // right-to-left layout subtracts matching sides.
    val layoutDirection = LocalLayoutDirection.current
    return map(
        start = { (this@minusStatusBarsWindowInsets.calculateStartPadding(layoutDirection) - windowInsetsPadding.calculateStartPadding(layoutDirection)).coerceAtLeast(0.dp) },
        end = { (this@minusStatusBarsWindowInsets.calculateEndPadding(layoutDirection) - windowInsetsPadding.calculateEndPadding(layoutDirection)).coerceAtLeast(0.dp) },
        top = { (this@minusStatusBarsWindowInsets.calculateTopPadding() - windowInsetsPadding.calculateTopPadding()).coerceAtLeast(0.dp) },
        bottom = { (this@minusStatusBarsWindowInsets.calculateBottomPadding() - windowInsetsPadding.calculateBottomPadding()).coerceAtLeast(0.dp) },
    )
}

@Composable
fun SpacerLevel2() {
    // Only a height is set, so this adds an 8 dp vertical gap.
    Spacer(Modifier.height(MaterialTheme.spacing.level2))
}
