/*
 * Renders the open-link screen from the model held by a BaseOpenLinkComponent, showing a loading
 * indicator until the model becomes Loaded. The loaded screen edits the URL in a top text field,
 * shows floating actions, and lists link targets below. Every user action (edit, copy, clear) is
 * forwarded to the component as a callback rather than changing local state. New models flow back
 * in through the subscribed state, and each one recomposes the screen.
 */
package application.shared.ui.openlink

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import application.presentation.openlink.BaseOpenLinkComponent
import application.presentation.openlink.OpenLinkModel
import application.shared.ui.composables.LinkIcon
import application.shared.ui.composables.Loading
import application.shared.ui.composables.SimpleTooltip
import application.shared.ui.composables.WithConstrainedWidth
import application.shared.ui.util.compose.strings

import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun OpenLinkView(openLink: BaseOpenLinkComponent) {
    // subscribeAsState turns the component's observable model into Compose State, so every new
    // model emitted by the component recomposes this view.
    val model by openLink.model.subscribeAsState()
    // Binding the delegated property to a local value lets the `is Loaded` branch smart-cast it,
    // which a delegated property cannot do directly.
    when (val value = model) {
        OpenLinkModel.Loading -> Loading()
        is OpenLinkModel.Loaded -> OpenLinkViewLoaded(openLink, value)
    }
}

@Composable
private fun OpenLinkViewLoaded(
    openLink: BaseOpenLinkComponent,
    model: OpenLinkModel.Loaded
) {
    // The same remembered list state goes to both the floating buttons and the target list, so
    // both refer to one scroll position across recompositions.
    val lazyListState = rememberLazyListState()

    // The field label falls back from title to content type to "URL"; for example, a null title
    // with content type "text/html" shows "text/html". The floating buttons are omitted entirely
    // while the URL is blank.
    Scaffold(
        topBar = {
            TextField(
                value = model.url,
                onValueChange = { openLink.onUrlEdited(it) },
                modifier = Modifier.fillMaxWidth().testTag("urlTextField"),
                label = {
                    Text(
                        text = model.metaInfo.title ?: model.metaInfo.contentType ?: "URL",
                        modifier = Modifier.basicMarquee()
                    )
                },
                leadingIcon = { LinkIcon(model.metaInfo.iconUrl, model.metaInfo.contentType) },
                trailingIcon = { OpenLinkUrlTrailingButtons(openLink, model) },
                singleLine = false,
                maxLines = 4
            )
        },
        floatingActionButton = {
            if (model.url.isNotBlank()) OpenLinkFloatingActionButtons(lazyListState, openLink, model)
        }
    ) { innerPadding ->
        WithConstrainedWidth(Modifier.padding(innerPadding)) {
            OpenLinkTargetsList(
                modifier = Modifier.fillMaxSize(),
                lazyListState = lazyListState,
                openLink = openLink,
                model = model
            )
        }
    }
}

@Composable
private fun OpenLinkUrlTrailingButtons(
    openLink: BaseOpenLinkComponent,
    model: OpenLinkModel.Loaded
) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        SimpleTooltip(strings.copy) {
            // Both buttons are disabled for a blank URL, including whitespace-only text such as "
            // ".
            IconButton(onClick = { openLink.onUrlCopyClicked() }, enabled = model.url.isNotBlank()) {
                Icon(Icons.Default.ContentCopy, null)
            }
        }
        SimpleTooltip(strings.openLink.clearUrl) {
            IconButton(onClick = { openLink.onUrlCleared() }, enabled = model.url.isNotBlank()) {
                Icon(Icons.Default.Clear, null)
            }
        }
    }
}
