/*
 * Models a top-bar action as a sealed set of three variants that share a title, icon, enabled flag
 * and click handler, with the variant naming its overflow policy.
 */
package application.shared.ui.main.topbar

import androidx.compose.ui.graphics.painter.Painter

sealed interface ActionMenuItem {
    val title: String
    val icon: Painter
    val enabled: Boolean
    val onClick: () -> Unit

    data class AlwaysOverflow(
        override val title: String,
        override val icon: Painter,
        override val enabled: Boolean = true,
        override val onClick: () -> Unit,
    ) : ActionMenuItem

    data class OverflowIfRoom(
        override val title: String,
        override val icon: Painter,
        override val enabled: Boolean = true,
        override val onClick: () -> Unit,
    ) : ActionMenuItem

    /**
     * Unlike the other two variants, enabled has no default here, so callers must always pass it.
     */
    data class NeverOverflow(
        override val title: String,
        override val icon: Painter,
        override val enabled: Boolean,
        override val onClick: () -> Unit,
    ) : ActionMenuItem
}
