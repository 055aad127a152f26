/*
 * Renders the loaded open-link screen as one scrolling list of targets for the current URL.
 * Targets that apply to the link come first. Each remote install's applicable targets follow under
 * a sticky header, and clicking that header opens the link on that install. Then come the
 * remaining local and remote targets, and last the local intent apps entry. Every row is an
 * OpenLinkTargetItem that receives the same openLink component, and the caller supplies the scroll
 * state.
 */
package application.shared.ui.openlink

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import application.presentation.openlink.BaseOpenLinkComponent
import application.presentation.openlink.OpenLinkModel
import application.shared.ui.composables.ListHeader
import application.shared.ui.composables.MachineTypeIcon
import application.shared.ui.theme.spacing
import application.shared.generated.resources.Res
import application.shared.generated.resources.other_installed_targets
import org.jetbrains.compose.resources.stringResource

/**
 * The opt-in is required because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OpenLinkTargetsList(
    modifier: Modifier,
    lazyListState: LazyListState,
    openLink: BaseOpenLinkComponent,
    model: OpenLinkModel.Loaded,
) {
    Column(modifier = modifier) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = MaterialTheme.spacing.level4),
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
        ) {
            // When the URL is blank or whitespace only, nothing is emitted, so the list stays
            // empty, including the local intent apps entry.
            if (model.url.isNotBlank()) {
                // Target ids serve as item keys so rows keep their identity as the list changes.
                // LazyColumn rejects duplicate keys, so ids must be unique across every group in
                // this list.
                items(
                    items = model.applicableTargets,
                    key = { it.id },
                ) { target ->
                    OpenLinkTargetItem(target, openLink)
                }

                // Each entry is destructured into the install and its targets, and a header is
                // emitted even when that install's target list is empty.
                model.applicableRemoteTargets.forEach { (install, targets) ->
                    stickyHeader {
                        ListHeader(
                            text = install.name,
                            onClick = { openLink.onOpenRemoteLink(install) },
                        ) {
                            MachineTypeIcon(install.type, install.name)
                        }
                    }
                    items(
                        items = targets,
                        key = { it.id },
                    ) { target ->
                        OpenLinkTargetItem(target, openLink)
                    }
                }

                // The label appears only if at least one non-applicable local or remote target
                // exists, so an empty other group gets no header.
                if (model.otherTargets.isNotEmpty() || model.otherRemoteTargets.isNotEmpty()) {
                    // Header above the targets that are not applicable to the link
                    stickyHeader {
                        Text(
                            stringResource(Res.string.other_installed_targets),
                            style = MaterialTheme.typography.labelSmall,
                            modifier = Modifier
                                .heightIn(min = 40.dp)
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }

                items(
                    items = model.otherTargets,
                    key = { it.id },
                ) { target ->
                    OpenLinkTargetItem(target, openLink)
                }

                items(
                    items = model.otherRemoteTargets,
                    key = { it.id },
                ) { target ->
                    OpenLinkTargetItem(target, openLink)
                }

                // This entry always comes after every target group whenever the URL is not blank.
                item {
                    LocalIntentApps()
                }
            }
        }
    }
}
