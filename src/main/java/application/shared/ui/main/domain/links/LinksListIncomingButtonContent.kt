/*
 * Renders the incoming filter label: the filter text and a badge counting incoming links, taken
 * from the loaded list model given at construction.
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

internal class LinksListIncomingButtonContent(private val model: LinksListModel.Loaded)
{
  /**
   * Uses the tighter level1 gap, unlike the level2 gap of the bookmarks and history labels.
   */
  @Composable
  fun Content() = Row(
    horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level1),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Only this label's badge passes highlightedWhenPositive = true, while the other filter badges
    // leave it unset.
    SegmentedButtonLabel(
      text = strings.main.links.filterIncoming,
    )

    // badge
    ListFilterBadge(
      count = model.incomingLinks.size,
      highlightedWhenPositive = true,
    )
  }
}
