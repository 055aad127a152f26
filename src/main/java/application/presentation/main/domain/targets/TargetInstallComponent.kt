package application.presentation.main.domain.targets

import application.core.targets.Installation
import com.arkivanov.decompose.ComponentContext

/**
 * Another installation of the program, whose targets the list shows under its header.
 */
class TargetInstallComponent(
    componentContext: ComponentContext,
    val install: Installation,
    private val onClose: () -> Unit,
) : ComponentContext by componentContext {
    /**
     * Leaves the detail; removing the installation itself comes with the remote installations.
     */
    fun onDeleteClicked() = onClose()

    fun onBackClicked() = onClose()
}
