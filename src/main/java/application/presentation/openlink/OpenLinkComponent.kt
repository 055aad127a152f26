/*
 * Shows the shared open-link behaviour in its own window. Back and a finished hand-off both call
 * onClose, so the window closes either way.
 */
package application.presentation.openlink

import application.core.Services
import com.arkivanov.decompose.ComponentContext
import kotlin.coroutines.CoroutineContext

/**
 * The open-link window: it closes once the link is opened, or on back.
 */
class OpenLinkComponent(
    componentContext: ComponentContext,
    services: Services,
    url: String,
    mainContext: CoroutineContext,
    private val onClose: () -> Unit,
) : BaseOpenLinkComponent(componentContext, services, url, mainContext) {
    override fun onTopBarBackButtonClicked() = onClose()

    override fun onFinished() = onClose()
}
