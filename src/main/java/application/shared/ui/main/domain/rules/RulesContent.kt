/*
 * Draws the rules screen from the component's observed child state, as either a list/detail pair
 * of panes or a single pane. Each pane is remembered movable content, wrapped in one shared
 * saveable state holder and keyed by its child's configuration hash code, so its composition and
 * saved state follow it between layouts. The current detail-side hashes go to OldDetailsKeyRemoved
 * on every recomposition. The viewport width class is then reported back to the component through
 * onMultiPaneChanged.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import application.presentation.main.domain.rules.RuleAddComponent
import application.presentation.main.domain.rules.RuleDetailComponent
import application.presentation.main.domain.rules.RuleEmptyComponent
import application.presentation.main.domain.rules.RulesComponent
import application.presentation.main.domain.rules.RulesListComponent
import application.shared.ui.main.composables.ListDetailPanes
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass
import application.shared.ui.util.decompose.OldDetailsKeyRemoved
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun RulesContent(rules: RulesComponent) {
    // Every change to the children state recomposes this function and rereads all four optional
    // children, any of which may be null.
    val children by rules.children.subscribeAsState()
    val listChild: Child.Created<*, RulesListComponent>? = children.listChild
    val emptyChild: Child.Created<*, RuleEmptyComponent>? = children.emptyChild
    val addChild: Child.Created<*, RuleAddComponent>? = children.addChild
    val detailChild: Child.Created<*, RuleDetailComponent>? = children.detailChild
    // A single holder serves all four panes, and saved state is looked up by the configuration's
    // hash code, not by the configuration itself.
    val saveableStateHolder: SaveableStateHolder = rememberSaveableStateHolder()
    // Panes are movable so their state survives switching between single and multi-pane layouts.
    val listPane: @Composable (Child.Created<*, RulesListComponent>) -> Unit = remember {
        // remember keeps the same movable content across recompositions. A fresh lambda each time
        // would lose its state when the pane moves between layouts.
        movableContentOf<Child.Created<*, RulesListComponent>> {
                (configuration: Any?, component: RulesListComponent) ->
            saveableStateHolder.SaveableStateProvider(key = configuration.hashCode()) {
                RulesListContent(rulesList = component)
            }
        }
    }
    val emptyPane: @Composable (Child.Created<*, RuleEmptyComponent>) -> Unit = remember {
        movableContentOf<Child.Created<*, RuleEmptyComponent>> {
                (configuration: Any?, _: RuleEmptyComponent) ->
            saveableStateHolder.SaveableStateProvider(key = configuration.hashCode()) {
                RuleEmptyContent()
            }
        }
    }
    val addPane: @Composable (Child.Created<*, RuleAddComponent>) -> Unit = remember {
        movableContentOf<Child.Created<*, RuleAddComponent>> {
                (configuration: Any?, component: RuleAddComponent) ->
            saveableStateHolder.SaveableStateProvider(key = configuration.hashCode()) {
                RuleAddContent(ruleAdd = component)
            }
        }
    }
    val detailPane: @Composable (Child.Created<*, RuleDetailComponent>) -> Unit = remember {
        movableContentOf<Child.Created<*, RuleDetailComponent>> {
                (configuration: Any?, component: RuleDetailComponent) ->
            saveableStateHolder.SaveableStateProvider(key = configuration.hashCode()) {
                RuleDetailContent(ruleDetail = component)
            }
        }
    }

    // These calls run on each recomposition with the current hash for each child, or null when
    // that child is absent.
    saveableStateHolder.OldDetailsKeyRemoved(emptyChild?.configuration?.hashCode())
    saveableStateHolder.OldDetailsKeyRemoved(addChild?.configuration?.hashCode())
    saveableStateHolder.OldDetailsKeyRemoved(detailChild?.configuration?.hashCode())

    // In multi-pane mode the detail side prefers empty, then add, then detail. In single-pane mode
    // add outranks detail, and the list shows only when neither exists. For example, with both
    // addChild and detailChild set and isMultipane false, only the add pane is drawn.
    when {
        children.isMultipane -> ListDetailPanes(
            list = { listChild?.let { listPane(listChild) } },
            detail = {
                when {
                    emptyChild != null -> emptyPane(emptyChild)
                    addChild != null -> addPane(addChild)
                    detailChild != null -> detailPane(detailChild)
                }
            },
        )

        addChild != null -> addPane(addChild)
        detailChild != null -> detailPane(detailChild)
        else -> listChild?.let { listPane(listChild) }
    }

    // Multi-pane mode is requested only for an expanded viewport width.
    val viewportSizeInfo = LocalViewportSizeInfo.current
    val isMultipaneRequested = viewportSizeInfo.widthClass == ViewportWidthClass.Expanded
    // Keyed on the boolean, so onMultiPaneChanged is called on entry and again only when the width
    // moves into or out of Expanded, not on every recomposition.
    DisposableEffect(isMultipaneRequested) {
        rules.onMultiPaneChanged(isMultiPaneRequested = isMultipaneRequested)
        onDispose { /* no-op */ }
    }
}
