/*
 * Holds three fixed widths, 120, 200 and 250 dp, from small to large.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.ui.unit.dp

internal object TutorialExplanationSizes {
    val smallWidth = 120.dp
    val mediumWidth = 200.dp
    val largeWidth = 250.dp
}
