/*
 * Draws one row of the loaded links list. It takes the link at the given index, marks it selected
 * when its id equals the model's selectedId, and hands LinkListItem a click action.
 */
package application.shared.ui.main.domain.links

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import application.core.links.Link
import application.presentation.main.domain.links.LinksListComponent
import application.presentation.main.domain.links.LinksListModel

internal class LinksListItemContent(
        private val items: List<Link>,
        private val model: LinksListModel.Loaded,
        private val linksList: LinksListComponent
) {

    @Composable
    operator fun invoke(
            scope: LazyItemScope,
            index: Int
    ) {

        val link = items[index]
        val linkSelected = link.id == model.selectedId

        // Keyed on the component and the link, so the action is rebuilt only when either one
        // changes.
        val linkListAction = remember(linksList, link) {
            LinksListLinkClickAction(linksList, link)
        }

        LinkListItem(link = link, selected = linkSelected, onClick = linkListAction)

    }

}
