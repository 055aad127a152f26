/*
 * Renders the links screen as a list/detail layout driven by the component's children state. Each
 * child kind is drawn through a remembered movable composable wrapped in a saveable state provider
 * keyed by its configuration hash, so its composition and saved UI state can move between the
 * single-pane and multipane branches. The viewport width class is reported back to the component,
 * and the component's `isMultipane` flag then picks the layout.
 */
package application.shared.ui.main.domain.links

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder

import application.presentation.main.domain.links.LinkDetailComponent
import application.presentation.main.domain.links.LinkEmptyComponent
import application.presentation.main.domain.links.LinksComponent
import application.presentation.main.domain.links.LinksListComponent
import application.shared.ui.main.composables.ListDetailPanes
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass
import application.shared.ui.util.decompose.OldDetailsKeyRemoved

import com.arkivanov.decompose.Child
import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun LinksScreen(links: LinksComponent) {
    val children by links.children.subscribeAsState()
    val listChild = children.listChild
    val emptyChild = children.emptyChild
    val detailChild = children.detailChild

    val saveableStateHolder = rememberSaveableStateHolder()
    // `movableContentOf` inside `remember` keeps the same composition instance when this pane
    // moves from the single-pane branch into `ListDetailPanes`, instead of rebuilding it.
    val listPane: @Composable (Child.Created<*, LinksListComponent>) -> Unit =
        remember {
            movableContentOf { (configuration, component): Child.Created<*, LinksListComponent> ->
                saveableStateHolder.SaveableStateProvider(configuration.hashCode()) {
                    LinksListContent(linksList = component)
                }
            }
        }
    val emptyPane: @Composable (Child.Created<*, LinkEmptyComponent>) -> Unit =
        remember {
            movableContentOf { (configuration, _): Child.Created<*, LinkEmptyComponent> ->
                saveableStateHolder.SaveableStateProvider(configuration.hashCode()) {
                    LinkEmptyContent()
                }
            }
        }
    val detailPane: @Composable (Child.Created<*, LinkDetailComponent>) -> Unit =
        remember {
            movableContentOf { (configuration, component): Child.Created<*, LinkDetailComponent> ->
                saveableStateHolder.SaveableStateProvider(configuration.hashCode()) {
                    LinkDetailContent(component)
                }
            }
        }

    // Runs on every composition with the current key, or null when that child is absent.
    saveableStateHolder.OldDetailsKeyRemoved(emptyChild?.configuration?.hashCode())
    saveableStateHolder.OldDetailsKeyRemoved(detailChild?.configuration?.hashCode())

    if (children.isMultipane) {
        // The empty child takes precedence over the detail child in the detail slot.
        ListDetailPanes(
            list = { listChild?.also { listPane(it) } },
            detail = {
                emptyChild?.also { emptyPane(it) }
                    ?: detailChild?.also { detailPane(it) }
            },
        )
    } else {
        // In single-pane mode, a detail child replaces the list, and the empty child is never
        // drawn.
        if (detailChild != null) {
            detailPane(detailChild)
        } else {
            listChild?.also { listPane(it) }
        }
    }

    val isMultipaneRequested = LocalViewportSizeInfo.current.widthClass == ViewportWidthClass.Expanded
    // Keyed on the boolean, so `onMultipaneChanged` runs when the width class crosses into or out
    // of Expanded, not on every recomposition.
    DisposableEffect(isMultipaneRequested) {
        links.onMultipaneChanged(isMultipaneRequested)
        onDispose {
        }
    }
}
