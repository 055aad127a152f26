package application.shared.ui.main.topbar

import androidx.compose.runtime.Stable

@Stable
internal data class MenuItems(
    val overflowItems: List<ActionMenuItem>,
    val menuItems: List<ActionMenuItem>,
)
