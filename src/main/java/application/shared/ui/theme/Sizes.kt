package application.shared.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Common icon sizes and paddings of the app.
 */
object Sizes {
    /**
     * Fixed dp values shared by the whole app.
     */
    val iconPadding = 2.0.dp

    val smallIcon = 20.0.dp

    val icon = 24.0.dp

    val largeIcon = 40.0.dp

    val extraLargeIcon = 48.0.dp

    val superLargeIcon = 96.0.dp

    val reallyLargeIcon = 128.0.dp
}
