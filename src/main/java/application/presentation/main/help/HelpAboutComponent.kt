/*
 * Backs the about page of help and forwards each link the page shows to the platform's URL opener.
 */
package application.presentation.main.help

import application.core.Services
import com.arkivanov.decompose.ComponentContext

/**
 * The about page of help: the logo's credit, whose links open in the default browser.
 */
class HelpAboutComponent(
    componentContext: ComponentContext,
    private val services: Services,
) : ComponentContext by componentContext {
    /** Opens a credit link in the default browser. */
    fun onLinkClicked(url: String) {
        // Runs on the caller's thread, unlike the links of the help home, which HelpComponent
        // sends to an IO coroutine.
        services.platform.openUrl(url)
    }
}
