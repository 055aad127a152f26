/*
 * Builds the rules screen from one fixed list child and a single detail slot driven by a slot
 * navigation. The list gets the selection flow and two callbacks, so a click there runs
 * onRuleSelected or onAddRuleSelected here. Those set selectedId and activate a slot
 * configuration. Every slot change, and every multipane change, rebuilds a Children value from the
 * slot's current child and the isMultipane flag, and the UI observes that value. Detail children
 * call onDetailFinished to send the slot back to the empty pane.
 */
package application.presentation.main.domain.rules

import application.core.Services
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable

/**
 * The rules screen: the list, and beside it (or instead of it on a narrow window) the empty pane,
 * the add form or a rule's detail.
 */
class RulesComponent(
    componentContext: ComponentContext,
    private val services: Services,
    private val mainContext: CoroutineContext,
) : ComponentContext by componentContext {
    /**
     * The created children; [emptyChild], [addChild] and [detailChild] share the detail pane, at
     * most one at a time.
     */
    data class Children(
        val listChild: Child.Created<*, RulesListComponent>?,
        val emptyChild: Child.Created<*, RuleEmptyComponent>?,
        val addChild: Child.Created<*, RuleAddComponent>?,
        val detailChild: Child.Created<*, RuleDetailComponent>?,
        val isMultipane: Boolean,
    )

    /**
     * Saved with the component state through the serializer handed to childSlot, so every case
     * must stay serializable.
     */
    @Serializable
    private sealed interface DetailConfig {
        @Serializable
        data object Empty : DetailConfig

        @Serializable
        data object Add : DetailConfig

        @Serializable
        data class Detail(val id: String) : DetailConfig
    }

    /**
     * The id highlighted in the list, shared with RulesListComponent as a read-only flow; it is
     * null while the add form or the empty pane shows.
     */
    private val selectedId = MutableStateFlow<String?>(null)

    private val navigation = SlotNavigation<DetailConfig>()

    /**
     * Created once and kept outside any router, so the list keeps its state across every detail
     * change.
     */
    private val list = Child.Created<Any, RulesListComponent>(
        "list",
        RulesListComponent(childContext("list"), services, selectedId, mainContext, ::onRuleSelected, ::onAddRuleSelected),
    )

    /**
     * Starts on the empty pane; activating another configuration replaces the previous child, so
     * at most one detail component exists at a time.
     */
    private val detailSlot = childSlot(
        source = navigation,
        serializer = DetailConfig.serializer(),
        initialConfiguration = { DetailConfig.Empty },
    ) { config, context ->
        when (config) {
            DetailConfig.Empty -> RuleEmptyComponent(context)
            DetailConfig.Add -> RuleAddComponent(context, services, ::onDetailFinished)
            is DetailConfig.Detail -> RuleDetailComponent(context, services, config.id, mainContext, ::onDetailFinished)
        }
    }

    /**
     * Kept apart from the slot because it follows the window width, not navigation.
     */
    private val isMultipane = MutableValue(false)

    /**
     * Initialized after detailSlot and isMultipane because currentChildren reads both; moving this
     * declaration above them would read properties that are not yet set.
     */
    private val mutableChildren = MutableValue(currentChildren())

    val children: Value<Children> = mutableChildren

    init {
        detailSlot.subscribe { mutableChildren.value = currentChildren() }
    }

    private fun currentChildren(): Children {
        // At most one of the three detail fields is non-null, the one whose class matches the
        // slot's instance; all three are null while the slot is empty.
        val detail = detailSlot.value.child
        return Children(
            listChild = list,
            emptyChild = detail.ifInstance<RuleEmptyComponent>(),
            addChild = detail.ifInstance<RuleAddComponent>(),
            detailChild = detail.ifInstance<RuleDetailComponent>(),
            isMultipane = isMultipane.value,
        )
    }

    /**
     * The cast cannot be checked because T is erased at runtime, but the is-check on the instance
     * just before it makes it hold.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> Child.Created<*, *>?.ifInstance(): Child.Created<*, T>? =
        if (this?.instance is T) this as Child.Created<*, T> else null

    /** Opens the rule [id] in the detail pane, as a click in the list (or a search result) does. */
    fun onRuleSelected(id: String) {
        // Selecting id "a" sets selectedId to "a" and activates Detail("a"), so the list highlight
        // and the detail pane name the same rule.
        selectedId.value = id
        navigation.activate(DetailConfig.Detail(id))
    }

    private fun onAddRuleSelected() {
        // The add form edits no stored rule, so no list row stays highlighted.
        selectedId.value = null
        navigation.activate(DetailConfig.Add)
    }

    private fun onDetailFinished() {
        // Serves as the close callback of both the add form and the rule detail.
        selectedId.value = null
        navigation.activate(DetailConfig.Empty)
    }

    /** The UI asks for list and detail side by side when the window is wide enough. */
    fun onMultiPaneChanged(isMultiPaneRequested: Boolean) {
        isMultipane.value = isMultiPaneRequested
        // Rebuilt here by hand because the slot subscription fires only on navigation, not when
        // this flag changes.
        mutableChildren.value = currentChildren()
    }
}
