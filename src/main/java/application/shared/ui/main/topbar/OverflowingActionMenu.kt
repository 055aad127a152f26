package application.shared.ui.main.topbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import application.shared.ui.composables.SimpleTooltip
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass

@Composable
fun OverflowingActionMenu(items: List<ActionMenuItem>) {
    // Caps how many entries the loop below turns into icon buttons: Compact 1, Medium 2, Expanded
    // 5.
    val maxShownItemCount = when (LocalViewportSizeInfo.current.widthClass) {
        ViewportWidthClass.Compact -> 1
        ViewportWidthClass.Medium -> 2
        ViewportWidthClass.Expanded -> 5
    }

    val menuItems = remember(items, maxShownItemCount) {
        val menuItems = items.filterIsInstance<ActionMenuItem.NeverOverflow>()
        val shownMenuItems = ArrayList<ActionMenuItem>(menuItems)
        val queue = ArrayDeque(items.filter { it !is ActionMenuItem.NeverOverflow })
        val overflowItems = mutableListOf<ActionMenuItem>()
        // NeverOverflow entries already count toward the cap, so one of them on a Compact
        // viewport stops the loop before it starts.
        var shownItemsCount = shownMenuItems.size
        // Order is kept. AlwaysOverflow entries never raise the count. Once the cap is hit, every
        // remaining entry, AlwaysOverflow included, goes to the dropdown. Example: Compact with
        // [OverflowIfRoom A, OverflowIfRoom B] gives button A and dropdown B.
        while (shownItemsCount < maxShownItemCount && queue.isNotEmpty()) {
            when (val item = queue.removeFirst()) {
                is ActionMenuItem.AlwaysOverflow -> overflowItems.add(item)
                is ActionMenuItem.OverflowIfRoom -> shownMenuItems.add(item).also { shownItemsCount++ }
                is ActionMenuItem.NeverOverflow -> Unit
            }
        }
        // Whatever did not fit goes into the dropdown menu
        overflowItems.addAll(queue)

        // shownItems are drawn as icon buttons below, and overflowItems fill the dropdown.
        MenuItems(
            shownItems = shownMenuItems,
            overflowItems = overflowItems,
        )
    }

    menuItems.shownItems.forEach { item ->
        SimpleTooltip(item.title) {
            IconButton(item.onClick, enabled = item.enabled) {
                Icon(
                    painter = item.icon,
                    contentDescription = item.title,
                )
            }
        }
    }

    if (menuItems.overflowItems.isNotEmpty()) {
        // This state exists only while the dropdown has entries, so it resets to closed if the
        // list empties.
        var expanded by remember { mutableStateOf(false) }
        IconButton(
            onClick = { expanded = true },
            content = {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "More",
                )
            }
        )
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Each selection closes the menu before running its action.
            menuItems.overflowItems.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.title) },
                    onClick = {
                        expanded = false
                        item.onClick()
                    },
                    enabled = item.enabled,
                    leadingIcon = {
                        Icon(
                            painter = item.icon,
                            contentDescription = item.title,
                        )
                    }
                )
            }
        }
    }
}
