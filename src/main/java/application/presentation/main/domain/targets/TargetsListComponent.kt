/*
 * Builds the targets list model from four flows: local targets, the central service's
 * installations and targets, the chosen filter and the selected id. It reads Loading until each
 * flow has emitted, and any later emission recomputes the whole model. Local and remote targets
 * pass the same filter, and the remote ones are then grouped by the installation named in their
 * spec. Clicks go straight to the parent's callbacks, and a reorder maps the two rows to positions
 * in the local store.
 */
package application.presentation.main.domain.targets

import application.core.Services
import application.core.targets.Installation
import application.core.targets.LinkTarget
import application.core.targets.RemoteTargetSpec
import application.presentation.asValue
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The targets list: filters it, keeps the order the user drags the targets into, and hands
 * selections to the parent ([onTargetSelected], [onInstallSelected], [onAdd]).
 */
class TargetsListComponent(
    componentContext: ComponentContext,
    val services: Services,
    selectedId: Flow<String?>,
    mainContext: CoroutineContext,
    private val onTargetSelected: (String) -> Unit,
    private val onInstallSelected: (Installation) -> Unit,
    private val onAdd: () -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)

    /**
     * Starts on ALL, so every target and every installation shows.
     */
    private val filter = MutableStateFlow(TargetsListModel.ListFilter.ALL)

    /**
     * The other installations with their targets, as the central service lists them.
     */
    private val remoteTargets: Flow<Pair<List<Installation>, List<LinkTarget>>> =
        services.remoteRepository.installations.combine(services.remoteRepository.targets, ::Pair)

    /**
     * The remote pair is destructured in the transform's parameters, which splits the
     * installations from their targets.
     */
    val model: Value<TargetsListModel> = combine(
        services.targetsRepository.targets,
        remoteTargets,
        filter,
        selectedId,
    ) { targets, (installations, remote), filter, selectedId ->
        val local = targets.filter(filter::keeps)
        // Remote targets are filtered before grouping, so each installation's list holds only
        // targets the filter keeps.
        val remoteKept = remote.filter(filter::keeps)
        // Grouping matches a target to an installation by id, through the target's
        // RemoteTargetSpec. With installation A holding a1 (enabled) and a2 (disabled), and B
        // holding b1 (disabled), ENABLED gives {A: [a1]} and ALL gives {A: [a1, a2], B: [b1]}.
        TargetsListModel.Loaded(
            filter = filter,
            filteredTargets = local + remoteKept,
            filteredLocalTargets = local,
            // Every installation under "all", so that one without targets can still be opened and deleted.
            filteredRemoteTargetsByInstallation = installations
                .associateWith { installation -> remoteKept.filter { (it.spec as RemoteTargetSpec).installation.id == installation.id } }
                .filter { (_, kept) -> kept.isNotEmpty() || filter == TargetsListModel.ListFilter.ALL },
            selectedId = selectedId,
        )
    }.asValue(TargetsListModel.Loading, scope)

    fun onFilterAllClicked() {
        filter.value = TargetsListModel.ListFilter.ALL
    }

    fun onFilterEnabledClicked() {
        filter.value = TargetsListModel.ListFilter.ENABLED
    }

    fun onFilterDisabledClicked() {
        filter.value = TargetsListModel.ListFilter.DISABLED
    }

    /**
     * Moves [from] to where [to] stands in the stored order; targets that are not stored here
     * (remote ones) keep their place.
     */
    fun onReorder(from: LinkTarget, to: LinkTarget) {
        // Only the local store is searched, so a remote target as from or to yields -1 and nothing
        // moves.
        val targets = services.targetsRepository.targets.value
        val fromIndex = targets.indexOfFirst { it.id == from.id }
        val toIndex = targets.indexOfFirst { it.id == to.id }
        if (fromIndex >= 0 && toIndex >= 0 && fromIndex != toIndex) {
            services.targetsRepository.reorder(fromIndex, toIndex)
        }
    }

    fun onTargetClicked(id: String) = onTargetSelected(id)

    fun onInstallClicked(installation: Installation) = onInstallSelected(installation)

    fun onAddTargetClicked() = onAdd()
}
