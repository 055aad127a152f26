/*
 * Keeps the back-arrow icon lambda in one shared object field.
 */
package application.shared.ui.openlink

import androidx.compose.runtime.Composable

object ComposableSingletonsOpenLinkTopBarKt {
    internal val backArrowIcon: @Composable () -> Unit = {
        BackArrowIcon()
    }
}
