/*
 * Renders the bookmarks filter label: the filter text followed by a badge counting bookmarked
 * links, both read from the loaded list model passed in at construction.
 */
package application.shared.ui.main.domain.links

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.presentation.main.domain.links.LinksListModel
import application.shared.ui.composables.SegmentedButtonLabel
import application.shared.ui.main.composables.ListFilterBadge
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings

internal class LinksListBookmarksButtonContent(private val model: LinksListModel.Loaded)
{
  /**
   * Text and badge are separated by the level2 theme step, and the badge count is
   * bookmarkedLinks.size, so an empty list passes zero.
   */
  @Composable
  fun Content() = Row(
    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    SegmentedButtonLabel(
      text = strings.main.links.filterBookmarks,
    )

    // badge
    ListFilterBadge(
      count = model.bookmarkedLinks.size,
    )
  }
}
