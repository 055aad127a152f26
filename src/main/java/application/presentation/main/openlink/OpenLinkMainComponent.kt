/*
 * Shows the shared open-link behaviour inside the main window. The top bar's back button and a
 * finished hand-off both call onBack, so the user returns to the previous screen either way.
 */
package application.presentation.main.openlink

import application.core.Services
import application.presentation.openlink.BaseOpenLinkComponent
import com.arkivanov.decompose.ComponentContext
import kotlin.coroutines.CoroutineContext

/**
 * The open-link screen inside the main window: back, or opening the link, returns to where the
 * user came from.
 */
class OpenLinkMainComponent(
    componentContext: ComponentContext,
    services: Services,
    url: String,
    mainContext: CoroutineContext,
    private val onBack: () -> Unit,
) : BaseOpenLinkComponent(componentContext, services, url, mainContext) {
    override fun onTopBarBackButtonClicked() = onBack()

    override fun onFinished() = onBack()
}
