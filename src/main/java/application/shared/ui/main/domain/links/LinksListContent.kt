/*
 * Shows the links list screen from a component's state. The model comes from a Decompose value
 * subscription, and the sign-in state comes from a flow collected as state; a change in either
 * recomposes the screen. While the model is Loading, only the Loading composable is shown. Once it
 * is Loaded, a scaffold with a width-adaptive floating action button holds a search bar, a
 * settings or login button, a segmented button bar, and either the scrollable list or a signed-out
 * notice. LinkListItem draws one row with a title, a scrolling URL and an asynchronously loaded
 * icon.
 */
package application.shared.ui.main.domain.links

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import coil3.compose.AsyncImage
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import org.jetbrains.compose.resources.painterResource
import application.core.links.Link
import application.shared.generated.resources.Res
import application.shared.generated.resources.link_broken
import application.presentation.main.domain.links.LinksListComponent
import application.presentation.main.domain.links.LinksListModel
import application.shared.ui.composables.Loading
import application.shared.ui.composables.SegmentedButtons
import application.shared.ui.composables.colors
import application.shared.ui.main.domain.nav.ScaffoldAdaptiveFAB
import application.shared.ui.theme.spacing
import application.shared.ui.theme.tonalElevation
import application.shared.ui.util.compose.strings
import shared.oidc.OidcState

@Composable
fun LinksListContent(linksList: LinksListComponent) {
    val model by linksList.model.subscribeAsState()
    // Copying the delegated property into a local val lets the when smart-cast it to Loaded, which
    // the delegated property itself cannot be.
    when (val modelValue = model) {
        LinksListModel.Loading -> Loading()
        is LinksListModel.Loaded -> LinkListScaffold(linksList, model = modelValue)
    }
}

@Composable
private fun LinkListScaffold(linksList: LinksListComponent, model: LinksListModel.Loaded) {
    // The sign-in state is read once here, so the top-row button and the list-or-notice choice
    // below always agree.
    val oidcState by linksList.oidcState.collectAsState()
    ScaffoldAdaptiveFAB(
        compact = {
            LinkListScaffoldSmallFab(linksList)
        },
        expanded = {
            LinkListScaffoldExtendedFab(linksList)
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize(),
            ) {
                Column(
                    modifier = Modifier
                        .padding(
                            start = MaterialTheme.spacing.level2,
                            end = MaterialTheme.spacing.level4,
                            top = MaterialTheme.spacing.level4,
                        ),
                    verticalArrangement = Arrangement.spacedBy(
                        MaterialTheme.spacing.level3,
                    ),

                    ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the search bar all the row width that the trailing
                        // button does not take.
                        Box(Modifier.weight(1f)) { SearchBar(linksList) }
                        if (oidcState is OidcState.SignedIn) {
                            SettingsButton(linksList)
                        } else {
                            LoginButton(linksList)
                        }
                    }
                    LinksListButtonBar(linksList, model)
                }

                // Signed-out users still see the search bar and button bar, but the list is
                // replaced by an error-coloured centred message.
                if (oidcState is OidcState.SignedIn) {
                    LinksListLazyColumn(linksList, model)
                } else {
                    Text(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                MaterialTheme.spacing.level4,
                            ),
                        text = strings.notLoggedIn,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        },
    )
}

@Composable
internal fun LinksListButtonBar(linksList: LinksListComponent, model: LinksListModel.Loaded) {
    SegmentedButtons {
        // with makes the LinksListButtonBarContent object the receiver, so its Content extension
        // runs inside the SegmentedButtons scope.
        with(LinksListButtonBarContent(model, linksList)) { Content() }
    }
}

@Composable
internal fun LinksListLazyColumn(linksList: LinksListComponent, model: LinksListModel.Loaded) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = MaterialTheme.spacing.level4,
            ),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
    ) {
        // The count, key, content type and item content are all built from the same
        // model.filteredLinks, so every index refers to the same link; the key is given an id
        // selector over that list.
        items(
            count = model.filteredLinks.size,
            key = LinksListItemsKey({ it.id }, model.filteredLinks),
            contentType = LinksListItemsContentType(LinksListItemsDefaultContentType, model.filteredLinks),
            itemContent = { LinksListItemContent(model.filteredLinks, model, linksList)(this, it) },
        )
        // This single trailing item is added after all link rows, so it stays last in every state
        // of the filter.
        item(content = ComposableSingletonsLinksListContent.extraScrollSpace)
    }
}

@Composable
fun LinkListItem(
    modifier: Modifier = Modifier,
    link: Link,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    // The clip is applied before selectable, so the selection ripple stays inside the extraSmall
    // shape, and the caller's modifier is chained last. The title falls back to a generic string
    // when it is null. The icon's content description is null when iconUrl is null, and the
    // link_broken drawable is shown if the image load fails.
    ListItem(
        modifier = Modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .selectable(
                selected = selected,
                onClick = onClick,
            )
            .then(modifier),
        headlineContent = { Text(link.title ?: strings.main.links.link) },
        supportingContent = { Text(link.url, Modifier.basicMarquee()) },
        colors = ListItemDefaults.colors(selected),
        tonalElevation = MaterialTheme.tonalElevation.level2,
        leadingContent = {
            AsyncImage(
                modifier = Modifier.size(LinkItemDefaults.IconSize),
                model = link.iconUrl.forceUpgradeUrl(),
                contentDescription =
                if (link.iconUrl == null) null
                else strings.main.links.icon,
                error = painterResource(
                    Res.drawable.link_broken,
                ),
            )
        },
    )
}
