/*
 * Shows one remote installation and lets the user delete it at the central service or go back;
 * both paths end in the parent's close callback.
 */
package application.presentation.main.domain.targets

import application.core.Services
import application.core.targets.Installation
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

private val logger = KotlinLogging.logger {}

/**
 * Another installation of the program, whose targets the list shows under its header.
 */
class TargetInstallComponent(
    componentContext: ComponentContext,
    private val services: Services,
    val install: Installation,
    mainContext: CoroutineContext,
    private val onClose: () -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)

    /**
     * Removes the installation at the central service, then leaves the detail.
     */
    fun onDeleteClicked() {
        // The deletion is a suspending call run in the component scope. A failure is logged and
        // not rethrown, so onClose runs whether or not the deletion succeeded.
        scope.launch {
            runCatching { services.remoteRepository.delete(install) }.onFailure { logger.warn(it) { "Unable to delete ${install.name}" } }
            onClose()
        }
    }

    fun onBackClicked() = onClose()
}
