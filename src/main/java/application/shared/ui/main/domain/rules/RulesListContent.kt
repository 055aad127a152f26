/*
 * Renders the rules screen from a RulesListComponent's model. While the model is Loading, the
 * Loading composable is shown. Once it is Loaded, an add-rule FAB wraps a column holding a
 * three-way filter bar above either a placeholder for that filter or a drag-to-reorder list of the
 * filtered rules. User actions (add, filter, click, reorder) go back to component callbacks.
 * During drags the list reorders a local copy of the filtered rules, which is reset whenever the
 * model emits a new filtered list. RuleListItem draws each row and picks its colors and elevation
 * from selection, enabled state and dragging.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.RuleFolder
import androidx.compose.material.icons.outlined.ToggleOff
import androidx.compose.material.icons.outlined.ToggleOn
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

import application.core.rules.Rule
import application.presentation.main.domain.rules.RulesListComponent
import application.presentation.main.domain.rules.RulesListModel
import application.presentation.main.domain.rules.RulesListModel.Loaded
import application.presentation.main.domain.rules.RulesListModel.ListFilter.ALL
import application.presentation.main.domain.rules.RulesListModel.ListFilter.DISABLED
import application.presentation.main.domain.rules.RulesListModel.ListFilter.ENABLED
import application.presentation.main.domain.tutorial.TutorialKey
import application.shared.ui.composables.Loading
import application.shared.ui.composables.SegmentedButtonItem
import application.shared.ui.composables.SegmentedButtons
import application.shared.ui.composables.colors
import application.shared.ui.composables.reorderable.ReorderableItem
import application.shared.ui.composables.reorderable.rememberReorderableLazyColumnState
import application.shared.ui.main.composables.EmptyStateColumn
import application.shared.ui.main.composables.EmptyStatePlaceholder
import application.shared.ui.main.domain.nav.AddRuleExtendedFAB
import application.shared.ui.main.domain.nav.AddRuleSmallFAB
import application.shared.ui.main.domain.nav.ScaffoldAdaptiveFAB
import application.shared.ui.main.domain.tutorial.tutorial
import application.shared.ui.theme.spacing
import application.shared.ui.theme.tonalElevation
import application.shared.ui.util.compose.strings

import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun RulesListContent(rulesList: RulesListComponent) {
    // subscribeAsState turns the component's Decompose Value into Compose State, so each new model
    // recomposes this branch.
    when (val model = rulesList.model.subscribeAsState().value) {
        RulesListModel.Loading -> Loading()

        is Loaded -> {
            // Both FAB variants call onAddRuleClicked, so the add action is the same whichever
            // variant the scaffold shows.
            ScaffoldAdaptiveFAB(
                compact = { AddRuleSmallFAB { rulesList.onAddRuleClicked() } },
                expanded = { AddRuleExtendedFAB { rulesList.onAddRuleClicked() } },
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The button bar is placed above both branches, so the filter can still be
                    // changed when the current filter matches no rules.
                    RulesListButtonBar(rulesList, model)

                    // The check uses filteredRules rather than all rules, so the placeholder's
                    // icon and text come from the active filter. For example, with rules present
                    // but none enabled, the ENABLED filter shows the ToggleOn icon with
                    // enabledNone.
                    if (model.filteredRules.isEmpty()) {
                        EmptyStateColumn {
                            EmptyStatePlaceholder(
                                icon = when (model.filter) {
                                    ALL -> Icons.Outlined.AddCircleOutline
                                    ENABLED -> Icons.Outlined.ToggleOn
                                    DISABLED -> Icons.Outlined.ToggleOff
                                },
                                text = when (model.filter) {
                                    ALL -> strings.main.rules.allNone
                                    ENABLED -> strings.main.rules.enabledNone
                                    DISABLED -> strings.main.rules.disabledNone
                                },
                            )
                        }
                    } else {
                        RulesLazyColumn(rulesList, model)
                    }
                }
            }
        }
    }
}

@Composable
private fun RulesListButtonBar(rulesList: RulesListComponent, model: Loaded) {
    // Each of the three segments is selected only when model.filter equals its value. Clicks only
    // call the component, so the highlight moves only when a new model arrives with a different
    // filter. Each segment is tagged with its own TutorialKey.
    SegmentedButtons {
        SegmentedButtonItem(
            selected = model.filter == ALL,
            onClick = rulesList::onFilterAllClicked,
            modifier = Modifier.tutorial(TutorialKey.RULES_ALL),
        ) {
            ComposableSingletonsRulesListContentKt.filterAllLabel()
        }
        SegmentedButtonItem(
            selected = model.filter == ENABLED,
            onClick = rulesList::onFilterEnabledClicked,
            modifier = Modifier.tutorial(TutorialKey.RULES_ENABLED),
        ) {
            ComposableSingletonsRulesListContentKt.filterEnabledLabel()
        }
        SegmentedButtonItem(
            selected = model.filter == DISABLED,
            onClick = rulesList::onFilterDisabledClicked,
            modifier = Modifier.tutorial(TutorialKey.RULES_DISABLED),
        ) {
            ComposableSingletonsRulesListContentKt.filterDisabledLabel()
        }
    }
}

@Composable
private fun RulesLazyColumn(rulesList: RulesListComponent, model: Loaded) {
    // The haptic handle is read once here so that the reorder callback and the drag-handle lambdas
    // below can use it.
    val hapticFeedback = LocalHapticFeedback.current

    // remember is keyed on model.filteredRules, so this local copy holds drag moves between model
    // updates and is replaced when the model emits a new list.
    val list = remember(model.filteredRules) { mutableStateOf(model.filteredRules) }
    val lazyListState = rememberLazyListState()
    // The move callback receives the from and to items and reorders the local copy at once, so the
    // rows follow the drag before the component reacts.
    val reorderableLazyColumnState =
        rememberReorderableLazyColumnState(lazyListState) { from, to ->
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            // The item at the from index is removed and inserted at the to index. For example,
            // with [A, B, C], from 0 and to 2: removeAt(0) yields A and leaves [B, C], then add(2,
            // A) gives [B, C, A].
            list.value = list.value.toMutableList().apply { add(to.index, removeAt(from.index)) }
            // The casts hold because each row's key is its Rule (see key below). The component
            // receives the two rules rather than their indices.
            rulesList.onReorder(from.key as Rule, to.key as Rule)
        }

    LazyColumn(
        state = lazyListState,
        modifier = Modifier.fillMaxSize().padding(top = MaterialTheme.spacing.level4),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2)
    ) {
        items(
            count = list.value.size,
            key = { i -> list.value[i] }
        ) { i ->
            val rule = list.value[i]
            // A long press on the row's handle starts the drag, with a LongPress haptic at the
            // start and a TextHandleMove haptic at the end. A row is shown selected when its id
            // equals model.selectedId.
            ReorderableItem(
                reorderableState = reorderableLazyColumnState,
                key = rule,
            ) { isDragging ->
                RuleListItem(
                    modifier = Modifier
                        .longPressDraggableHandle(
                            onDragStarted = { hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress) },
                            onDragStopped = { hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove) },
                        ),
                    rule = rule,
                    selected = rule.id == model.selectedId,
                    dragging = isDragging,
                    onClick = { rulesList.onRuleClicked(rule.id) }
                )
            }
        }

        // One extra item follows the rules. It is not wrapped in ReorderableItem, so it is not
        // part of the reorderable items.
        item(content = ComposableSingletonsRulesListContentKt.extraScrollSpace)
    }
}

/**
 * selected and dragging default to false, so callers that only display a rule get the plain look.
 */
@Composable
fun RuleListItem(
    modifier: Modifier = Modifier,
    rule: Rule,
    selected: Boolean = false,
    dragging: Boolean = false,
    onClick: () -> Unit,
) {
    // Clipping comes before selectable, so the click feedback stays inside the extraSmall shape.
    // The caller's modifier, such as the drag handle, is applied after these.
    ListItem(
        modifier = Modifier
            .clip(MaterialTheme.shapes.extraSmall)
            .selectable(selected = selected, onClick = onClick)
            .then(modifier),
        headlineContent = { Text(rule.name) },
        leadingContent = {
            Icon(
                imageVector = Icons.Outlined.RuleFolder,
                contentDescription = rule.name,
            )
        },
        colors = ListItemDefaults.colors(selected, rule.enabled),
        tonalElevation = when {
            // The branches are checked in order, so dragging wins: a disabled rule being dragged
            // gets level5, an enabled rule at rest gets level2, and a disabled rule at rest gets
            // level1.
            dragging -> MaterialTheme.tonalElevation.level5
            rule.enabled -> MaterialTheme.tonalElevation.level2
            else -> MaterialTheme.tonalElevation.level1
        }
    )
}
