/*
 * Arranges the links list and the detail pane for single-pane and multi-pane layouts. The list is
 * one fixed child. The detail is a Decompose child slot holding either the empty pane or a link's
 * detail, chosen from the selected id and the layout. Changes to the slot or the layout rebuild a
 * Children value for the view, and a watcher on the repository closes the detail when its link
 * disappears. Selection enters through onLinkSelected and ends in onDetailClosed, which together
 * keep selectedId and the slot in step.
 */
package application.presentation.main.domain.links

import application.core.Services
import application.presentation.componentScope
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.Serializable

/**
 * The links screen: the list, and beside it (on an expanded width) or instead of it the selected
 * link's detail or, with none selected, an empty pane.
 */
class LinksComponent(
    componentContext: ComponentContext,
    private val services: Services,
    private val mainContext: CoroutineContext,
    private val onOpenLink: (url: String) -> Unit,
    onSignIn: () -> Unit,
    onSignUp: () -> Unit,
    onSettings: () -> Unit,
) : ComponentContext by componentContext {
    /** The panes to show; only one of [emptyChild] and [detailChild] is set. */
    data class Children(
        val listChild: Child.Created<*, LinksListComponent>?,
        val emptyChild: Child.Created<*, LinkEmptyComponent>?,
        val detailChild: Child.Created<*, LinkDetailComponent>?,
        val isMultipane: Boolean,
    )

    @Serializable
    private sealed interface DetailConfig {
        @Serializable data object Empty : DetailConfig

        @Serializable data class Detail(val linkId: String) : DetailConfig
    }

    @Serializable
    private data object ListConfig

    private val scope = componentScope(mainContext)

    /**
     * Shared with the list so that it can mark the selected row; null while no link is open.
     */
    private val selectedId = MutableStateFlow<String?>(null)

    private val isMultipane = MutableValue(false)

    private val detailNavigation = SlotNavigation<DetailConfig>()

    /**
     * handleBackButton lets the system back gesture dismiss the slot.
     */
    private val detailSlot: Value<ChildSlot<DetailConfig, Any>> = childSlot(
        source = detailNavigation,
        serializer = DetailConfig.serializer(),
        handleBackButton = true,
    ) { config, context ->
        when (config) {
            DetailConfig.Empty -> LinkEmptyComponent(context)
            is DetailConfig.Detail -> LinkDetailComponent(context, services, config.linkId, mainContext, onOpenLink, ::onDetailClosed)
        }
    }

    /**
     * The list is created once with its own child context rather than through navigation. It is
     * wrapped in Child.Created so that it has the same shape as the slot's children.
     */
    private val listChild = Child.Created(
        ListConfig,
        LinksListComponent(
            childContext("list"), services, mainContext, selectedId,
            onLinkSelected = ::onLinkSelected,
            onOpenLink = { onOpenLink("") },
            onSignIn = onSignIn,
            onSignUp = onSignUp,
            onSettings = onSettings,
        ),
    )

    /**
     * Declared after detailSlot, isMultipane and listChild, which children() reads during
     * initialisation.
     */
    private val mutableChildren = MutableValue(children())

    val children: Value<Children> = mutableChildren

    init {
        detailSlot.subscribe { mutableChildren.value = children() }
        isMultipane.subscribe { mutableChildren.value = children() }
        // A link deleted elsewhere (all data cleared) closes its detail.
        services.linksRepository.data
            .onEach { data -> if (selectedId.value.let { id -> id != null && data.links.none { it.id == id } }) onDetailClosed() }
            .launchIn(scope)
    }

    private fun children(): Children {
        val detail = detailSlot.value.child
        // The instance checks keep the unchecked casts sound: when the slot holds one kind of
        // pane, the field for the other kind is null.
        @Suppress("UNCHECKED_CAST")
        return Children(
            listChild = listChild,
            emptyChild = detail?.takeIf { it.instance is LinkEmptyComponent } as Child.Created<*, LinkEmptyComponent>?,
            detailChild = detail?.takeIf { it.instance is LinkDetailComponent } as Child.Created<*, LinkDetailComponent>?,
            isMultipane = isMultipane.value,
        )
    }

    /** Shows the link [id] in the detail pane, for the list or a search result. */
    fun onLinkSelected(id: String) {
        selectedId.value = id
        detailNavigation.activate(DetailConfig.Detail(id))
    }

    /** List and detail side by side when [isMultipane], else one at a time. */
    fun onMultipaneChanged(isMultipane: Boolean) {
        this.isMultipane.value = isMultipane
        val detail = detailSlot.value.child?.configuration
        when {
            // Widening with nothing open shows the empty pane. Narrowing with only the empty pane
            // open dismisses it, so the list fills the screen. An open Detail stays in both
            // layouts.
            isMultipane && detail == null -> detailNavigation.activate(DetailConfig.Empty)
            !isMultipane && detail == DetailConfig.Empty -> detailNavigation.dismiss()
        }
    }

    private fun onDetailClosed() {
        // Returning when nothing is selected makes repeated calls do nothing. For example,
        // onDeleteClicked closes the detail, and the repository's next emission then finds
        // selectedId already null.
        if (selectedId.value == null) return
        selectedId.value = null
        if (isMultipane.value) detailNavigation.activate(DetailConfig.Empty) else detailNavigation.dismiss()
    }
}
