/*
 * Builds the program's root component. It exposes the settings and texts from the services, keeps
 * a RootModel of the default-browser and launch-on-startup status, and creates the main and
 * open-link window components as children. Handler queries run on the IO dispatcher and results
 * are applied on mainContext. Every system request and data wipe is followed by refreshModel, so
 * the model shows the outcome.
 */
package application.presentation

import application.core.Services
import application.core.settings.UserSettingsState
import application.presentation.main.MainComponent
import application.presentation.openlink.OpenLinkComponent
import application.presentation.system.DefaultBrowserHandler
import application.presentation.system.LaunchOnStartupHandler
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import io.github.oshai.kotlinlogging.KotlinLogging
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.resources.i18n.Strings

private val logger = KotlinLogging.logger {}

/**
 * The program's root: its services, settings, texts and standing with the system, and the
 * components of its windows.
 */
class RootComponent(
    componentContext: ComponentContext,
    override val services: Services,
    private val defaultBrowserHandler: DefaultBrowserHandler,
    private val launchOnStartupHandler: LaunchOnStartupHandler,
    private val mainContext: CoroutineContext = Dispatchers.Main.immediate,
) : ComponentContext by componentContext, RootUserSettingsSubComponent {
    /**
     * Destroying the component cancels this scope, which also stops the remote repository run
     * started in init.
     */
    private val scope = componentScope(mainContext)

    override val settings: Value<UserSettingsState> = services.settings.state.asValue(scope)

    val stringsFlow: StateFlow<Strings> = services.i18n.stringsFlow

    private val mutableModel = MutableValue<RootModel>(RootModel.Loading)

    val model: Value<RootModel> = mutableModel

    /**
     * Counts refreshModel calls; each read remembers its number, and only the latest may publish.
     */
    private val refreshes = AtomicInteger()

    init {
        refreshModel()
        // The user's other installations stay connected while the program runs.
        scope.launch { services.remoteRepository.run() }
    }

    /**
     * Reads the model again; the answer of an older read that ends after a newer one is dropped,
     * so the model never goes back to what the system said before.
     */
    private fun refreshModel() {
        // Example: read 1 starts, then read 2 starts. Read 2 ends and sets the model, since 2 is
        // current. Read 1 ends afterwards and is dropped, since refreshes is 2.
        val refresh = refreshes.incrementAndGet()
        scope.launch {
            val loaded = withContext(Dispatchers.IO) {
                RootModel.Loaded(
                    isDefaultBrowser = runCatching { defaultBrowserHandler.queryIsDefaultBrowser() }.getOrDefault(false),
                    isCanBeSetDefaultBrowser = runCatching { defaultBrowserHandler.queryCanBeSetAsDefaultBrowser() }.getOrDefault(false),
                    isLaunchOnStartup = runCatching { launchOnStartupHandler.queryIsLaunchOnStartup() }.getOrDefault(false),
                    isCanBeLaunchedOnStartup = runCatching { launchOnStartupHandler.queryCanBeLaunchedOnStartup() }.getOrDefault(false),
                )
            }
            synchronized(refreshes) { if (refresh == refreshes.get()) mutableModel.value = loaded }
        }
    }

    /**
     * Asks the system to make this program the default browser; [onDone] runs once the handler
     * reports the request done, then the model is read again.
     */
    fun onRequestSetAsDefaultBrowser(onDone: () -> Unit = {}) {
        scope.launch {
            // done is true only when the handler calls back before the IO block returns. A failure
            // leaves it false, so onDone does not run, yet the model is still read again.
            var done = false
            withContext(Dispatchers.IO) {
                runCatching { defaultBrowserHandler.requestSetAsDefaultBrowser { done = true } }
                    .onFailure { logger.warn(it) { "Unable to set as default browser" } }
            }
            refreshModel()
            if (done) onDone()
        }
    }

    /**
     * Turns launching with the user's session on or off, then reads the model again.
     */
    fun onRequestLaunchOnStartup(launchOnStartup: Boolean) {
        scope.launch {
            withContext(Dispatchers.IO) {
                // The handler's completion callback is ignored; the refreshModel after the IO
                // block picks up the result.
                runCatching { launchOnStartupHandler.requestLaunchOnStartup(launchOnStartup) {} }
                    .onFailure { logger.warn(it) { "Unable to change launch on startup" } }
            }
            refreshModel()
        }
    }

    /**
     * Deletes every link, rule and target, after the user confirmed it.
     */
    fun onDropAllDataConfirmed() {
        // Each clear writes its file on the calling thread; the settings are not touched.
        services.linksRepository.clear()
        services.rulesRepository.clear()
        services.targetsRepository.clear()
        refreshModel()
    }

    /**
     * The main window's component.
     */
    fun main(): MainComponent = MainComponent(childContext("main"), services, mainContext)

    /**
     * The open-link window's component for [url]; [onFinished] closes that window.
     */
    fun openLink(url: String, onFinished: () -> Unit): OpenLinkComponent =
        OpenLinkComponent(childContext("openLink"), services, url, mainContext, onFinished)
}
