/*
 * Wraps a link and the list component as a no-argument callback that reports the link's id as
 * clicked.
 */
package application.shared.ui.main.domain.links

import application.core.links.Link
import application.presentation.main.domain.links.LinksListComponent

internal class LinksListLinkClickAction(private val linksList: LinksListComponent,
                                        private val link: Link) : () -> Unit
{
  override operator fun invoke() {
    linksList.onLinkClicked(link.id)
  }
}
