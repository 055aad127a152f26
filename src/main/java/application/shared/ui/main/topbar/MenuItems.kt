/*
 * Splits action items into those shown directly and those placed in overflow.
 */
package application.shared.ui.main.topbar

import androidx.compose.runtime.Stable

@Stable
internal data class MenuItems(
    val shownItems: List<ActionMenuItem>,
    val overflowItems: List<ActionMenuItem>,
)
