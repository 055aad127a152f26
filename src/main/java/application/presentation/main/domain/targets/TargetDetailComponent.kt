/*
 * Follows one target by id across the local and remote target lists and offers actions on it. The
 * model merges both lists, picks the first target with the id, and shows Loading while none
 * matches, for example after a deletion. Launch, update and delete go to the local targets
 * repository. Delete and back then call onClose so that the parent leaves the detail.
 */
package application.presentation.main.domain.targets

import application.core.Services
import application.core.targets.LinkTarget
import application.core.targets.RemoteTargetSpec
import application.presentation.asValue
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * One stored target: open it, enable or disable it, delete it; [onClose] leaves the detail.
 */
class TargetDetailComponent(
    componentContext: ComponentContext,
    private val services: Services,
    targetId: String,
    mainContext: CoroutineContext,
    private val onClose: () -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)

    /**
     * Local targets come first in the merged list, so a local target wins when the same id appears
     * in both lists.
     */
    val model: Value<TargetDetailModel> = services.targetsRepository.targets.combine(services.remoteRepository.targets) { local, remote -> local + remote }
        .map { targets -> targets.firstOrNull { it.id == targetId }?.let { TargetDetailModel.Loaded(it) } ?: TargetDetailModel.Loading }
        .asValue(TargetDetailModel.Loading, scope)

    /**
     * Starts the target's program, with no link; a target of another installation (shown from the
     * central service's list) cannot be started from here.
     */
    fun onOpenClicked(target: LinkTarget) {
        // Returns before launching, so opening a remote target does nothing.
        if (target.spec is RemoteTargetSpec) return
        services.targetsRepository.launch(target)
    }

    fun onUpdate(target: LinkTarget) {
        services.targetsRepository.update(target)
    }

    fun onDeleteClicked(target: LinkTarget) {
        // The pane is closed right after the deletion, so it never stays on a target that no
        // longer matches.
        services.targetsRepository.delete(target.id)
        onClose()
    }

    fun onBackClicked() = onClose()
}
