/*
 * Renders a link's list-item icon by passing its icon URL and content type to LinkIcon.
 */
package application.shared.ui.main.domain.links

import androidx.compose.runtime.Composable

import application.core.links.Link
import application.shared.ui.composables.LinkIcon

@Composable
internal fun LinkListItemIcon(
    link: Link,
) {
    LinkIcon(iconUrl = link.iconUrl, contentType = link.contentType)
}
