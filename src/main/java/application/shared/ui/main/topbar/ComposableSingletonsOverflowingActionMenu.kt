package application.shared.ui.main.topbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Keeps the overflow menu's vertical three-dot icon as one shared composable lambda, so it is not
 * rebuilt on every use.
 */
internal object ComposableSingletonsOverflowingActionMenu {

    //region more icon
    val moreIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.MoreVert, contentDescription = "More")
    }
    //endregion
}
