/*
 * Holds the top bar's back-arrow icon as one composable lambda in an object, so each use shares a
 * single instance; the auto-mirrored arrow flips in right-to-left layouts.
 */
package application.shared.ui.main.topbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainTopBar {

    //region back icon
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
    //endregion
}
