/*
 * Holds the settings screen's actions beyond the settings themselves. After all data has been
 * dropped, it logs the event and asks the targets repository to discover the installed browsers
 * again.
 */
package application.presentation.main.settings

import application.core.Services
import com.arkivanov.decompose.ComponentContext
import io.github.oshai.kotlinlogging.KotlinLogging

/**
 * File-level logger shared by every SettingsComponent.
 */
private val logger = KotlinLogging.logger {}

/**
 * The settings screen. The settings themselves are the root's [UserSettingsSubComponent]; this
 * component holds what the screen does beyond them.
 */
class SettingsComponent(
    componentContext: ComponentContext,
    val services: Services,
) : ComponentContext by componentContext {
    /**
     * After all data was dropped, the browsers installed here are found again, as on a fresh
     * start, so that links can still be opened.
     */
    fun onAllDataDropped() {
        logger.info { "All data dropped, discovering the installed browsers again" }
        services.targetsRepository.discover()
    }
}
