/*
 * Renders the main screen's top app bar and builds its action menu from live application state.
 * MainTopBar lays out a one-line title, an optional back arrow driven by the hasBack state, and an
 * actions slot filled by MainTopBarActionMenu. The action menu observes the sign-in state and the
 * navigation child stack, so signing in or out and moving between screens rebuild the item list.
 * That list, in a fixed order, goes to OverflowingActionMenu, and each item's click hands off to a
 * MainComponent callback or to the application exit.
 */
package application.shared.ui.main.topbar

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
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.filled.Settings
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

import application.presentation.main.MainComponent
import application.shared.ui.LocalApplicationExit
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings

import com.arkivanov.decompose.extensions.compose.subscribeAsState

import shared.oidc.OidcState
import shared.system.os.currentOS
import shared.system.os.isDesktop

/**
 * The title, navigation icon and actions each sit in a full-height Box with centred contents, so
 * all three line up vertically within the fixed topAppBarHeight.
 */
@Composable
fun MainTopBar(main: MainComponent, title: String, hasBack: State<Boolean>, onBack: () -> Unit) {
    TopAppBar(
        title = {
            Box(
                contentAlignment = Alignment.Center, // Explicitly center contents
                modifier = Modifier.fillMaxHeight(),
            ) {
                // Long titles are cut to a single line ending in an ellipsis instead of wrapping,
                // which keeps them inside the fixed bar height.
                Text(title, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
            }
        },
        modifier = Modifier
            .padding(0.dp)
            .height(MaterialTheme.spacing.topAppBarHeight)
            .fillMaxWidth(),
        navigationIcon = {
            Box(
                contentAlignment = Alignment.Center, // Explicitly center contents
                modifier = Modifier.fillMaxHeight(),
            ) {
                // hasBack is read inside this slot, so a change to it recomposes here; when it is
                // false the Box stays empty and no back arrow is drawn.
                if (hasBack.value) {
                    IconButton(
                        content = { Icon(Icons.AutoMirrored.Default.ArrowBack, null) },
                        onClick = { onBack() },
                    )
                }
            }
        },
        actions = {
            Box(
                contentAlignment = Alignment.Center, // Explicitly center contents
                modifier = Modifier.fillMaxHeight(),
            ) {
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    MainTopBarActionMenu(main)
                }
            }
        },
    )
}

@Composable
private fun RowScope.MainTopBarActionMenu(main: MainComponent) {
    // Both sources are observed as Compose state, so a sign-in change or a navigation change
    // rebuilds the action list below.
    val oidcState by main.oidcState.collectAsState()
    val stackState by main.childStack.subscribeAsState()
    val activeComponent = stackState.active.instance

    // Items are passed on in insertion order: search, then the account or sign-in entry, then
    // settings, then help, then quit on desktop only.
    val actions = buildList {
        add(
            ActionMenuItem.AlwaysOverflow(
                strings.main.search.search,
                rememberVectorPainter(Icons.Outlined.Search),
            ) { main.onSearchTopBarMenuClicked() }
        )
        // Exactly one account-related item is added: a signed-in user sees their principal name
        // linking to the account screen, while a signed-out user gets a sign-in entry.
        when (val state = oidcState) {
            is OidcState.SignedIn -> {
                add(
                    ActionMenuItem.AlwaysOverflow(
                        state.principal.name,
                        rememberVectorPainter(Icons.Outlined.Verified),
                    ) { main.onAccountTopBarMenuClicked() }
                )
            }
            OidcState.SignedOut -> {
                add(
                    ActionMenuItem.AlwaysOverflow(
                        strings.main.signIn.signIn,
                        rememberVectorPainter(Icons.Outlined.AccountCircle),
                    ) { main.onSignInTopBarMenuClicked() }
                )
            }
        }
        // The filled icon marks Settings as the active child of the stack. For example, with Help
        // active, Settings shows outlined and Help shows filled.
        add(
            ActionMenuItem.OverflowIfRoom(
                strings.main.settings.settings,
                rememberVectorPainter(
                    if (activeComponent is MainComponent.Child.Settings) Icons.Filled.Settings
                    else Icons.Outlined.Settings,
                ),
            ) { main.onSettingsTopBarMenuClicked() }
        )
        add(
            ActionMenuItem.OverflowIfRoom(
                strings.main.help.help,
                rememberVectorPainter(
                    if (activeComponent is MainComponent.Child.Help) Icons.AutoMirrored.Filled.Help
                    else Icons.AutoMirrored.Outlined.HelpOutline,
                ),
            ) { main.onHelpTopBarMenuClicked() }
        )
        // Quit is offered only on desktop, and LocalApplicationExit is read only inside this
        // branch.
        if (currentOS.isDesktop) {
            val exit = LocalApplicationExit.current
            add(
                ActionMenuItem.OverflowIfRoom(
                    strings.quit,
                    rememberVectorPainter(Icons.Outlined.Cancel),
                ) { exit() }
            )
        }
    }

    OverflowingActionMenu(actions)
}
