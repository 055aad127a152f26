/*
 * Renders one lazy-list row for an index. It casts the list entry at that index to LinkTarget and
 * shows it as a TargetListItem, and a click on the row is passed to the open-link component.
 */
package application.shared.ui.openlink

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import application.core.targets.LinkTarget
import application.presentation.openlink.BaseOpenLinkComponent
import application.shared.ui.composables.TargetListItem

class ItemContent(
    private val items: List<Any?>,
    private val openLink: BaseOpenLinkComponent,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Any entry that is not a LinkTarget, including null, throws ClassCastException here, and
        // an index outside the list throws before the cast.
        val item = items[index] as LinkTarget
        TargetListItem(
            target = item,
            // Click handler is kept across recompositions until the component or target changes
            onClick = remember(openLink, item) { { openLink.onTargetClick(item) } },
        )
    }
}
