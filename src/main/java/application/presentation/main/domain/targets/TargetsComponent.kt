/*
 * Builds the targets screen from a list and an empty pane that always exist, plus one slot holding
 * the add form, a target's detail or an installation's detail. The list's callbacks and
 * onTargetSelected activate slot configurations, and every slot child closes by dismissing the
 * slot. refreshChildren runs on each slot change and on each multipane change. It derives the
 * selected id for the list and a new Children value from the slot's child and the multipane flag.
 */
package application.presentation.main.domain.targets

import application.core.Services
import application.core.targets.Installation
import com.arkivanov.decompose.Child
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.Serializable

/**
 * The targets screen: the list, and beside it (multipane) or instead of it the detail of a
 * target, of an installation, the add form, or nothing.
 */
class TargetsComponent(
    componentContext: ComponentContext,
    private val services: Services,
    private val mainContext: CoroutineContext,
) : ComponentContext by componentContext {
    /**
     * What a pane shows.
     */
    @Serializable
    sealed interface Config {
        /**
         * In this component only Detail, Install and Add are activated in the slot; List and Empty
         * only label the two fixed children.
         */
        @Serializable
        data object List : Config

        @Serializable
        data object Empty : Config

        @Serializable
        data object Add : Config

        @Serializable
        data class Detail(val id: String) : Config

        /**
         * Carries the whole installation, so the saved slot state restores it without a lookup.
         */
        @Serializable
        data class Install(val installation: Installation) : Config
    }

    /**
     * The panes there are; with [isMultipane] the list and one of the others show side by side.
     */
    data class Children(
        val isMultipane: Boolean,
        val listChild: Child.Created<Config, TargetsListComponent>?,
        val emptyChild: Child.Created<Config, TargetEmptyComponent>? = null,
        val addChild: Child.Created<Config, TargetAddComponent>? = null,
        val detailChild: Child.Created<Config, TargetDetailComponent>? = null,
        val installChild: Child.Created<Config, TargetInstallComponent>? = null,
    )

    private val navigation = SlotNavigation<Config>()

    private val selectedId = MutableStateFlow<String?>(null)

    /**
     * Built once outside the slot, so switching or dismissing the detail never recreates the list.
     */
    private val listChild = Child.Created<Config, TargetsListComponent>(
        Config.List,
        TargetsListComponent(
            childContext("list"), services, selectedId, mainContext,
            onTargetSelected = { navigation.activate(Config.Detail(it)) },
            onInstallSelected = { navigation.activate(Config.Install(it)) },
            onAdd = { navigation.activate(Config.Add) },
        ),
    )

    /**
     * Also created once and reused; refreshChildren only decides whether to expose it.
     */
    private val emptyChild = Child.Created<Config, TargetEmptyComponent>(Config.Empty, TargetEmptyComponent(childContext("empty")))

    /**
     * handleBackButton lets the system back button dismiss the open slot child. Every child gets a
     * close that dismisses this same slot.
     */
    private val slot = childSlot(navigation, Config.serializer(), key = "detail", handleBackButton = true) { config, context ->
        val close = { navigation.dismiss() }
        // Any configuration other than Detail or Install builds an add form; of the rest, only Add
        // is ever activated here.
        when (config) {
            is Config.Detail -> TargetDetailComponent(context, services, config.id, mainContext, close)
            is Config.Install -> TargetInstallComponent(context, services, config.installation, mainContext, close)
            else -> TargetAddComponent(context, close)
        }
    }

    /**
     * Starts single-pane with only the list until refreshChildren first runs.
     */
    private val mutableChildren = MutableValue(Children(isMultipane = false, listChild = listChild))

    val children: Value<Children> = mutableChildren

    init {
        // Every navigation, including a dismissal by back, rebuilds the children.
        slot.subscribe { refreshChildren() }
    }

    fun onTargetSelected(id: String) {
        navigation.activate(Config.Detail(id))
    }

    fun onMultipaneChanged(isMultipane: Boolean) {
        refreshChildren(isMultipane)
    }

    /**
     * The default keeps the current multipane flag, so a slot change does not reset it;
     * onMultipaneChanged passes the new one.
     */
    private fun refreshChildren(isMultipane: Boolean = mutableChildren.value.isMultipane) {
        val child = slot.value.child
        val instance = child?.instance
        // Only a Detail configuration highlights a row. After activate(Detail("t1")) selectedId
        // becomes "t1"; after a dismiss, Add or Install it becomes null.
        selectedId.value = (child?.configuration as? Config.Detail)?.id
        // The slot child is rewrapped with its configuration so that each field gets a typed
        // Child.Created, and at most one of the three is non-null. The empty pane shows only on a
        // wide window with nothing open; a narrow window with nothing open shows only the list.
        mutableChildren.value = Children(
            isMultipane = isMultipane,
            listChild = listChild,
            emptyChild = emptyChild.takeIf { isMultipane && child == null },
            addChild = (instance as? TargetAddComponent)?.let { Child.Created(child.configuration, it) },
            detailChild = (instance as? TargetDetailComponent)?.let { Child.Created(child.configuration, it) },
            installChild = (instance as? TargetInstallComponent)?.let { Child.Created(child.configuration, it) },
        )
    }
}
