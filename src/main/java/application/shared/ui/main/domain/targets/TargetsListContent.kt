/*
 * Renders the targets screen from the component's observed model: a loading indicator until the
 * model is Loaded, then a filter bar above either an empty-state placeholder or a list whose rows
 * can be reordered by dragging. User actions go back to TargetsListComponent callbacks for
 * filtering, adding, clicking a row, clicking an installation header and reordering. The only
 * state kept here is a remembered copy of the filtered targets plus scroll and drag state. Local
 * targets come first, then the remote targets, grouped under a sticky header for each
 * installation.
 */
package application.shared.ui.main.domain.targets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.InstallDesktop
import androidx.compose.material.icons.outlined.InstallMobile
import androidx.compose.material.icons.outlined.ToggleOff
import androidx.compose.material.icons.outlined.ToggleOn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

import application.core.targets.LinkTarget
import application.presentation.main.domain.targets.TargetsListComponent
import application.presentation.main.domain.targets.TargetsListModel
import application.presentation.main.domain.tutorial.TutorialKey
import application.shared.ui.composables.ListHeader
import application.shared.ui.composables.Loading
import application.shared.ui.composables.MachineTypeIcon
import application.shared.ui.composables.SegmentedButtonItem
import application.shared.ui.composables.SegmentedButtons
import application.shared.ui.composables.TargetListItem
import application.shared.ui.composables.reorderable.ReorderableItem
import application.shared.ui.composables.reorderable.ReorderableLazyListState
import application.shared.ui.composables.reorderable.rememberReorderableLazyColumnState
import application.shared.ui.main.composables.EmptyStateColumn
import application.shared.ui.main.composables.EmptyStatePlaceholder
import application.shared.ui.main.domain.nav.AddTargetExtendedFAB
import application.shared.ui.main.domain.nav.AddTargetSmallFAB
import application.shared.ui.main.domain.nav.ScaffoldAdaptiveFAB
import application.shared.ui.main.domain.tutorial.tutorial
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings

import com.arkivanov.decompose.extensions.compose.subscribeAsState

import shared.data.MachineType

@Composable
fun TargetsListContent(targetsList: TargetsListComponent) {
    // Subscribing turns the component's model value into Compose state, so each new model
    // recomposes this screen.
    val state by targetsList.model.subscribeAsState()

    // Binding the value in the when subject gives a local that can be smart-cast to Loaded, which
    // the delegated state property cannot be.
    when (val model = state) {
        TargetsListModel.Loading -> Loading()

        is TargetsListModel.Loaded -> ScaffoldAdaptiveFAB(
            compact = { AddTargetSmallFAB(targetsList::onAddTargetClicked) },
            expanded = { AddTargetExtendedFAB(targetsList::onAddTargetClicked) },
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The filter bar sits above both the empty state and the list, so the user can
                // switch filters even when the current filter matches nothing.
                TargetsListButtonBar(targetsList, model)

                // Emptiness is checked on filteredTargets, while the list below draws its rows
                // from the model's local list and per-installation lists.
                if (model.filteredTargets.isEmpty()) EmptyStateColumn {
                    // The icon follows the active filter, and only ALL depends on the platform:
                    // ALL on a DESKTOP machine shows InstallDesktop, and on any other machine type
                    // shows InstallMobile.
                    val icon = when (model.filter) {
                        TargetsListModel.ListFilter.ALL ->
                            if (targetsList.services.platform.machineType == MachineType.DESKTOP)
                                Icons.Outlined.InstallDesktop else Icons.Outlined.InstallMobile

                        TargetsListModel.ListFilter.ENABLED -> Icons.Outlined.ToggleOn
                        TargetsListModel.ListFilter.DISABLED -> Icons.Outlined.ToggleOff
                    }
                    val text = when (model.filter) {
                        TargetsListModel.ListFilter.ALL -> strings.main.targets.allNone
                        TargetsListModel.ListFilter.ENABLED -> strings.main.targets.enabledNone
                        TargetsListModel.ListFilter.DISABLED -> strings.main.targets.disabledNone
                    }
                    EmptyStatePlaceholder(icon, text)

                } else TargetsLazyColumn(targetsList, model)
            }
        }
    }
}

/**
 * Three segmented buttons, one per ListFilter, each selected when it equals model.filter and
 * tagged with its own tutorial key so the tutorial can point at it.
 */
@Composable
private fun TargetsListButtonBar(targetsList: TargetsListComponent, model: TargetsListModel.Loaded) {
    SegmentedButtons {
        SegmentedButtonItem(
            selected = model.filter == TargetsListModel.ListFilter.ALL,
            onClick = targetsList::onFilterAllClicked,
            modifier = Modifier.tutorial(TutorialKey.TARGETS_ALL),
            label = ComposableSingletonsTargetsListContentKt.filterAllLabel,
        )
        SegmentedButtonItem(
            selected = model.filter == TargetsListModel.ListFilter.ENABLED,
            onClick = targetsList::onFilterEnabledClicked,
            modifier = Modifier.tutorial(TutorialKey.TARGETS_ENABLED),
            label = ComposableSingletonsTargetsListContentKt.filterEnabledLabel,
        )
        SegmentedButtonItem(
            selected = model.filter == TargetsListModel.ListFilter.DISABLED,
            onClick = targetsList::onFilterDisabledClicked,
            modifier = Modifier.tutorial(TutorialKey.TARGETS_DISABLED),
            label = ComposableSingletonsTargetsListContentKt.filterDisabledLabel,
        )
    }
}

/**
 * The opt-in is needed for stickyHeader, an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TargetsLazyColumn(targetsList: TargetsListComponent, model: TargetsListModel.Loaded) {
    val hapticFeedback = LocalHapticFeedback.current
    // Keyed on model.filteredTargets, so this copy is rebuilt from the model whenever the model
    // delivers a new list, dropping any local reordering made before that.
    val filteredTargets = remember(model.filteredTargets) { mutableStateOf(model.filteredTargets) }
    val listState = rememberLazyListState()


    // Called when a dragged item passes over another. The keys in from and to are the ones given
    // to the items below, which are LinkTarget instances, hence the casts.
    val reorderableState = rememberReorderableLazyColumnState(listState) { from: LazyListItemInfo, to: LazyListItemInfo ->
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)

        // Move the dragged target locally so the list shows the new order right away
        val fromTarget = from.key as LinkTarget
        val toTarget = to.key as LinkTarget
        val currentList = filteredTargets.value.toMutableList()
        // Positions are found by id rather than from the indices in from and to, because those
        // lazy-list indices also count the sticky headers.
        val fromIndex = currentList.indexOfFirst { it.id == fromTarget.id }
        val toIndex = currentList.indexOfFirst { it.id == toTarget.id }
        // Remove, then insert. For [A, B, C], dragging A onto C gives fromIndex 0 and toIndex 2:
        // removing A leaves [B, C], and inserting at 2 yields [B, C, A]. Dragging C onto A gives
        // [C, A, B].
        currentList.add(toIndex, currentList.removeAt(fromIndex))

        // Assigning a new list, rather than mutating the old one, is what makes the state change
        // observable.
        filteredTargets.value = currentList
        // The component receives the two targets rather than indices, so keeping the new order is
        // left to it.
        targetsList.onReorder(fromTarget, toTarget)
    }


    // Item order is the local targets, then one sticky-headed group per remote installation, then
    // one trailing extra item.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = MaterialTheme.spacing.level4),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
        content = {

            items(model.filteredLocalTargets.size, key = { model.filteredLocalTargets[it] }) {
                // Keys are the LinkTarget objects themselves. Lazy lists require keys to be unique
                // across the whole column, local and remote groups together, and the same key is
                // passed to ReorderableItem so drag tracking finds the row.
                ReorderableTargetListItem(reorderableState, targetsList, model, model.filteredLocalTargets[it])
            }

            model.filteredRemoteTargetsByInstallation.forEach { (installation, targets) ->

                stickyHeader {
                    // The header shows the installation's name and machine-type icon, and tapping
                    // it hands that installation to the component.
                    ListHeader(
                        text = installation.name, onClick = { targetsList.onInstallClicked(installation) },
                        icon = { MachineTypeIcon(installation.type, installation.name) }
                    )
                }

                items(targets.size, key = { targets[it] }) {
                    val target = targets[it]
                    ReorderableTargetListItem(reorderableState, targetsList, model, target)
                }
            }

            item(content = ComposableSingletonsTargetsListContentKt.extraScrollSpace)
        }
    )
}


/**
 * Declared on LazyItemScope, so it can only be called from inside a lazy list item's content.
 */
@Composable
private fun LazyItemScope.ReorderableTargetListItem(
    reorderableState: ReorderableLazyListState,
    targetsList: TargetsListComponent,
    model: TargetsListModel.Loaded,
    target: LinkTarget
) {
    val hapticFeedback = LocalHapticFeedback.current
    // Dragging starts on a long press on the row, with haptic feedback at both start and drop.
    // isDragging lets the row draw its dragged look, and a row shows as selected when its id
    // equals model.selectedId.
    ReorderableItem(reorderableState, key = target) { isDragging ->
        TargetListItem(
            modifier = Modifier.longPressDraggableHandle(
                onDragStarted = { hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress) },
                onDragStopped = { hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove) },
            ),
            target = target,
            selected = target.id == model.selectedId,
            onClick = { targetsList.onTargetClicked(target.id) },
            dragging = isDragging,
        )
    }
}
