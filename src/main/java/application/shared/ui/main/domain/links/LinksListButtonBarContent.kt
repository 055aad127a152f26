/*
 * Lays out the three filter segments of the links list (incoming, bookmarks, history) inside a
 * caller's row. Each segment is marked selected when the model's current filter equals its own
 * value, and it forwards clicks to the matching handler on the list component. It takes its label
 * from the per-filter content class, which is built from the same model. Every segment is also
 * tagged with its own tutorial key.
 */
package application.shared.ui.main.domain.links

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import application.presentation.main.domain.links.LinksListComponent
import application.presentation.main.domain.links.LinksListModel
import application.presentation.main.domain.tutorial.TutorialKey
import application.shared.ui.composables.SegmentedButtonItem
import application.shared.ui.main.domain.tutorial.tutorial

internal class LinksListButtonBarContent(private val model: LinksListModel.Loaded,
                                         private val linksList: LinksListComponent)
{
  /**
   * As a RowScope extension, this must be called from within a Row's content lambda.
   */
  @Composable
  fun RowScope.Content() {

    // incoming
    SegmentedButtonItem(
      selected = model.filter == LinksListModel.ListFilter.INCOMING,
      onClick = linksList::onFilterIncomingClicked,
      modifier = Modifier.tutorial(TutorialKey.LINKS_INCOMING),
      label = { LinksListIncomingButtonContent(model).Content() },
    )

    // bookmarks
    SegmentedButtonItem(
      selected = model.filter == LinksListModel.ListFilter.BOOKMARKS,
      onClick = linksList::onFilterBookmarksClicked,
      modifier = Modifier.tutorial(TutorialKey.LINKS_BOOKMARKS),
      label = { LinksListBookmarksButtonContent(model).Content() },
    )

    // history
    SegmentedButtonItem(
      selected = model.filter == LinksListModel.ListFilter.HISTORY,
      onClick = linksList::onFilterHistoryClicked,
      modifier = Modifier.tutorial(TutorialKey.LINKS_HISTORY),
      label = { LinksListHistoryButtonContent(model).Content() },
    )
  }
}
