package application.shared.ui.main.domain.links

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Login
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import application.presentation.main.domain.links.LinksListComponent
import application.shared.ui.composables.SimpleTooltip
import application.shared.ui.util.compose.strings

/**
 * The search field above the links list; each change narrows the list to the links whose title
 * or URL holds the text.
 */
@Composable
internal fun SearchBar(linksList: LinksListComponent) {
    // rememberSaveable keeps the typed text when the screen is recreated. The component hears
    // every keystroke, not only a final value.
    var query by rememberSaveable { mutableStateOf("") }
    OutlinedTextField(
        value = query,
        onValueChange = {
            query = it
            linksList.onSearchQueryChanged(it)
        },
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(strings.main.links.search) },
        leadingIcon = { Icon(Icons.Outlined.Search, contentDescription = null) },
        singleLine = true,
        shape = CircleShape,
    )
}

/**
 * Beside the search field while signed out: goes to sign in.
 */
@Composable
internal fun LoginButton(linksList: LinksListComponent) {
    // The tooltip and the icon's content description use the same string, so screen readers
    // announce the tooltip's text.
    SimpleTooltip({ Text(strings.main.signIn.signIn) }) {
        IconButton(onClick = linksList::onSignInButtonClicked) {
            Icon(Icons.AutoMirrored.Outlined.Login, contentDescription = strings.main.signIn.signIn)
        }
    }
}

/**
 * Beside the search field while signed in: goes to the settings.
 */
@Composable
internal fun SettingsButton(linksList: LinksListComponent) {
    // Same pattern as the sign-in button: the tooltip text doubles as the icon's description.
    SimpleTooltip({ Text(strings.main.links.settings) }) {
        IconButton(onClick = linksList::onSettingsButtonClicked) {
            Icon(Icons.Outlined.Settings, contentDescription = strings.main.links.settings)
        }
    }
}

/**
 * The detail pane while no link is selected.
 */
@Composable
internal fun LinkEmptyContent() {
    ComposableSingletonsLinksContent.emptyStateColumn()
}

/**
 * Sizes of a links list item.
 */
internal object LinkItemDefaults {
    val IconSize = 40.dp
}

/**
 * The icon address over https, so that an icon found on a plain http page still loads.
 */
internal fun String?.forceUpgradeUrl(): String? =
    if (this != null && startsWith("http://")) "https://" + removePrefix("http://") else this
