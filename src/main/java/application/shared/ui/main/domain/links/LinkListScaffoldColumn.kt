/*
 * Lays out the loaded links screen as a full-size column, with the button bar first and then
 * either an empty state or the scrolling list. The choice depends on model.filteredLinks, so the
 * empty state appears whenever the current filter leaves no links, even if other filters would
 * show some. The empty state branches on oidcState and model.filter. A signed-out user on INCOMING
 * gets sign-in and sign-up prompts that call back into the component, and every other case gets an
 * icon and message for its filter. Because oidcState.value is read during composition, a change in
 * sign-in state recomposes this branch.
 */
package application.shared.ui.main.domain.links

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkAdd
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.MoveToInbox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import application.presentation.main.domain.links.LinksListComponent
import application.presentation.main.domain.links.LinksListModel
import application.shared.ui.composables.BodyMedium
import application.shared.ui.composables.ExchangeLinksBetweenDevices
import application.shared.ui.main.composables.EmptyStateColumn
import application.shared.ui.main.composables.EmptyStatePlaceholder
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.getStrings

import shared.oidc.OidcState

@Composable
internal fun LinkListScaffoldColumn(
    linksList: LinksListComponent,
    model: LinksListModel.Loaded,
    oidcState: State<OidcState>,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The button bar sits above both branches, so it is shown whether or not any links match.
        LinksListButtonBar(linksList, model)
        
        if (model.filteredLinks.isEmpty()) {
            EmptyStateColumn {
                // Only the signed-out plus INCOMING combination gets the account prompt. For
                // example, a signed-out user on HISTORY still sees the History icon and the
                // historyNone text.
                if (oidcState.value is OidcState.SignedOut &&
                    model.filter == LinksListModel.ListFilter.INCOMING) {
                    ExchangeLinksBetweenDevices()
                    BodyMedium(text = getStrings().main.links.incomingAccountRequired, textAlign = TextAlign.Center)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both buttons only forward the click to the component, and their labels
                        // come from the shared content lambdas in
                        // ComposableSingletonsLinksListContent.
                        OutlinedButton(
                            onClick = { linksList.onSignInButtonClicked() },
                            colors = ButtonDefaults.outlinedButtonColors(),
                            content = ComposableSingletonsLinksListContent.signInText,
                        )
                        Button(
                            onClick = { linksList.onSignUpButtonClicked() },
                            content = ComposableSingletonsLinksListContent.signUpText,
                        )
                    }
                } else {
                    // Both when expressions list all three filters with no else branch, so adding
                    // a filter value requires a matching icon and string here.
                    EmptyStatePlaceholder(
                        icon = when (model.filter) {
                            LinksListModel.ListFilter.INCOMING -> Icons.Outlined.MoveToInbox
                            LinksListModel.ListFilter.BOOKMARKS -> Icons.Outlined.BookmarkAdd
                            LinksListModel.ListFilter.HISTORY -> Icons.Outlined.History
                        },
                        text = when (model.filter) {
                            LinksListModel.ListFilter.INCOMING -> getStrings().main.links.incomingNone
                            LinksListModel.ListFilter.BOOKMARKS -> getStrings().main.links.bookmarkNone
                            LinksListModel.ListFilter.HISTORY -> getStrings().main.links.historyNone
                        },
                    )
                }
            }
        } else {
            // Reached only when at least one link passes the current filter.
            LinksListLazyColumn(linksList, model)
        }
    }
}
