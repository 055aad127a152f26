/*
 * Draws the targets screen from the component's child state and puts the list and detail panes in
 * one or two columns. Each child kind gets a movable pane wrapped in a saveable state provider
 * keyed by the child configuration's hash. Saved state is cleared for the detail kinds whose
 * children change, and then the layout is chosen from children.isMultipane. The viewport width is
 * reported back through onMultipaneChanged, which in turn sets that flag.
 */
package application.shared.ui.main.domain.targets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder

import application.presentation.main.domain.targets.TargetAddComponent
import application.presentation.main.domain.targets.TargetDetailComponent
import application.presentation.main.domain.targets.TargetEmptyComponent
import application.presentation.main.domain.targets.TargetInstallComponent
import application.presentation.main.domain.targets.TargetsComponent
import application.presentation.main.domain.targets.TargetsListComponent
import application.shared.ui.main.composables.ListDetailPanes
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass
import application.shared.ui.util.decompose.OldDetailsKeyRemoved

import com.arkivanov.decompose.Child
import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun TargetsScreen(targets: TargetsComponent) {
    // Recomposes whenever the component publishes new children; each child read below may be null.
    val children by targets.children.subscribeAsState()
    val listChild = children.listChild
    val addChild = children.addChild
    val emptyChild = children.emptyChild
    val detailChild = children.detailChild
    val installChild = children.installChild
    // One holder stores saved UI state for every pane, so two children whose configurations hash
    // equally would share one saved entry.
    val saveableStateHolder = rememberSaveableStateHolder()

    // remember keeps the same movable content across recompositions, so the list keeps its
    // composition state when it moves between the two-pane and single-pane branches rather than
    // being rebuilt.
    val listPane = remember {
        movableContentOf<Child.Created<*, TargetsListComponent>> { child ->
            saveableStateHolder.SaveableStateProvider(child.configuration.hashCode()) {
                TargetsListContent(child.instance)
            }
        }
    }

    val emptyPane = remember {
        movableContentOf<Child.Created<*, TargetEmptyComponent>> { child ->
            saveableStateHolder.SaveableStateProvider(child.configuration.hashCode()) {
                // The child instance is unused; only its configuration hash is needed, as the
                // saved-state key.
                TargetEmptyContent()
            }
        }
    }

    val addPane = remember {
        movableContentOf<Child.Created<*, TargetAddComponent>> { child ->
            saveableStateHolder.SaveableStateProvider(child.configuration.hashCode()) {
                TargetAddContent(child.instance)
            }
        }
    }

    val detailPane = remember {
        movableContentOf<Child.Created<*, TargetDetailComponent>> { child ->
            saveableStateHolder.SaveableStateProvider(child.configuration.hashCode()) {
                TargetDetailContent(child.instance)
            }
        }
    }

    val installPane = remember {
        movableContentOf<Child.Created<*, TargetInstallComponent>> { child ->
            saveableStateHolder.SaveableStateProvider(child.configuration.hashCode()) {
                TargetInstallContent(child.instance)
            }
        }
    }

    // Remove destroyed panes from state holder
    saveableStateHolder.OldDetailsKeyRemoved(emptyChild?.configuration?.hashCode())
    // Each call gets the current key of one detail kind, or null while that child is absent.
    saveableStateHolder.OldDetailsKeyRemoved(addChild?.configuration?.hashCode())
    saveableStateHolder.OldDetailsKeyRemoved(detailChild?.configuration?.hashCode())
    saveableStateHolder.OldDetailsKeyRemoved(installChild?.configuration?.hashCode())

    when {
        children.isMultipane -> {
            // The detail slot shows the first non-null of empty, add, detail and install, so if
            // both addChild and detailChild are set, only the add pane appears.
            ListDetailPanes(
                list = {
                    if (listChild != null) {
                        listPane(listChild)
                    }
                },
                detail = {
                    if (emptyChild != null) {
                        // The empty pane appears only in this branch; the single-pane branch never
                        // shows it and falls back to the list.
                        emptyPane(emptyChild)
                    } else if (addChild != null) {
                        addPane(addChild)
                    } else if (detailChild != null) {
                        detailPane(detailChild)
                    } else if (installChild != null) {
                        installPane(installChild)
                    }
                },
            )
        }
        else -> {
            // Single pane mode: show list OR detail
            if (addChild != null) addPane(addChild)
            else if (detailChild != null) detailPane(detailChild)
            else if (installChild != null) installPane(installChild)
            else if (listChild != null) listPane(listChild)
        }
    }

    // Sync multipane state with viewport size
    val screenSizeInfo = LocalViewportSizeInfo.current
    // Only the Expanded width class counts as wide; every other class gives false.
    val isExpanded = screenSizeInfo.widthClass == ViewportWidthClass.Expanded
    // Keyed on isExpanded, the effect runs on first composition and again only when the width
    // crosses into or out of Expanded. The onDispose block has nothing to undo.
    DisposableEffect(isExpanded) {
        targets.onMultipaneChanged(isExpanded)
        onDispose {}
    }
}

/**
 * The detail pane while no target is selected: the targets icon, faint.
 */
@Composable
fun TargetEmptyContent() = ComposableSingletonsTargetsContentKt.emptyStateColumn()
