/*
 * Draws the top app bar for the domain screen: a single-line, ellipsized title, an optional back
 * arrow and a row of actions on the right. DomainTopBar lays out these slots. The private
 * MainTopBarActionMenu reads the component's OIDC state and builds a list of ActionMenuItem
 * entries, then passes it to OverflowingActionMenu. Each entry's click goes back to a handler on
 * the same DomainComponent, so the bar holds no state of its own beyond what it reads from the
 * component.
 */
package application.shared.ui.main.domain.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import application.presentation.main.domain.DomainComponent
import application.presentation.main.domain.tutorial.TutorialKey
import application.shared.ui.LocalApplicationExit
import application.shared.ui.main.domain.tutorial.tutorial
import application.shared.ui.main.topbar.ActionMenuItem
import application.shared.ui.main.topbar.OverflowingActionMenu
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings

import shared.oidc.OidcState
import shared.system.os.currentOS
import shared.system.os.isDesktop

/**
 * The title is shown as given. The back arrow's visibility comes from a State, so the bar
 * recomposes when that State changes, without the caller passing a new title or callback.
 */
@Composable
fun DomainTopBar(
    domain: DomainComponent,
    title: String,
    hasBack: State<Boolean>,
    onBack: () -> Unit,
) {
    TopAppBar(
        title = {
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        },
        modifier = Modifier.padding(0.dp)
            .height(MaterialTheme.spacing.topAppBarHeight)
            .fillMaxWidth(),
        navigationIcon = {
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                // Reading hasBack.value here subscribes this slot to the State. When it is false,
                // the Box stays empty and no back button is drawn.
                if (hasBack.value) {
                    IconButton(
                        onClick = { onBack() },
                        content = { Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = null) },
                    )
                }
            }
        },
        actions = {
            Box(
                modifier = Modifier.fillMaxHeight().tutorial(TutorialKey.TOP_BAR),
                contentAlignment = Alignment.Center
            ) {
                // Arrangement.End keeps the menu against the right edge inside the Box that
                // carries the TOP_BAR tutorial tag.
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MainTopBarActionMenu(domain)
                }
            }
        }
    )
}

@Composable
private fun RowScope.MainTopBarActionMenu(
    domain: DomainComponent,
) {
    // collectAsState makes the menu rebuild each time the component's OIDC state emits. A sign-in
    // or sign-out therefore swaps the account entry without any other trigger.
    val oidcState by domain.oidcState.collectAsState()
    // The list order is the order the menu receives: search, the account or sign-in entry,
    // settings, help, then quit when it is present.
    val items = buildList {
        add(
            ActionMenuItem.AlwaysOverflow(
                title = strings.main.search.search,
                icon = rememberVectorPainter(Icons.Outlined.Search),
                onClick = domain::onSearchTopBarButtonClicked,
            )
        )

        // The SignedIn branch titles the entry with the principal's name and opens the account
        // handler. SignedOut shows a sign-in entry instead, so at most one of the two is added.
        when (val s = oidcState) {
            is OidcState.SignedIn -> {
                add(
                    ActionMenuItem.AlwaysOverflow(
                        title = s.principal.name,
                        icon = rememberVectorPainter(Icons.Outlined.Verified),
                        onClick = domain::onAccountTopBarButtonClicked,
                    )
                )
            }
            OidcState.SignedOut -> {
                add(
                    ActionMenuItem.AlwaysOverflow(
                        title = strings.main.signIn.signIn,
                        icon = rememberVectorPainter(Icons.Outlined.AccountCircle),
                        onClick = domain::onSignInTopBarButtonClicked,
                    )
                )
            }
        }

        // Settings, help and quit use OverflowIfRoom, while search and the account entry use
        // AlwaysOverflow. OverflowingActionMenu handles each kind differently.
        add(
            ActionMenuItem.OverflowIfRoom(
                title = strings.main.settings.settings,
                icon = rememberVectorPainter(Icons.Outlined.Settings),
                onClick = domain::onSettingsTopBarButtonClicked,
            )
        )
        add(
            ActionMenuItem.OverflowIfRoom(
                title = strings.main.help.help,
                icon = rememberVectorPainter(Icons.AutoMirrored.Outlined.HelpOutline),
                onClick = domain::onHelpTopBarButtonClicked,
            )
        )

        // The quit entry is added only on desktop systems, so other platforms show one entry
        // fewer.
        if (currentOS.isDesktop) {
            // LocalApplicationExit is read only inside the desktop branch. Its value is captured
            // by the click lambda, which calls it when quit is chosen.
            val appExit = LocalApplicationExit.current
            add(
                ActionMenuItem.OverflowIfRoom(
                    title = strings.quit,
                    icon = rememberVectorPainter(Icons.Outlined.Cancel),
                    onClick = { appExit() },
                )
            )
        }
    }
    // The finished list is rebuilt on every recomposition of this function and passed whole to the
    // shared overflow menu.
    OverflowingActionMenu(
        items = items,
    )
}
