/*
 * Builds the pieces that tests need to drive the program without a real system. Services get a
 * fresh temporary home unless one is given, so two Services share stored state only through the
 * same home. Every dispatcher is Dispatchers.Unconfined, so coroutines start in the calling thread
 * and a test can check results right after a call. NoSystem answers every desktop-integration
 * query with no.
 */
package application

import application.core.Services
import application.core.platform.Platform
import application.presentation.RootComponent
import application.presentation.system.DefaultBrowserHandler
import application.presentation.system.LaunchOnStartupHandler
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import shared.system.files.ApplicationDirectories

/** The services of a debug build named "test" over [home], on an unconfined scope. */
fun testServices(home: File = Files.createTempDirectory("home").toFile()): Services = Services(
    applicationDirectories = ApplicationDirectories.forUser("test", home),
    platform = Platform(isDebug = true, applicationVersion = "test", machineName = "test"),
    scope = CoroutineScope(Dispatchers.Unconfined),
)

/**
 * Each call creates its own LifecycleRegistry, so components built from different calls share no
 * lifecycle.
 */
fun testContext() = DefaultComponentContext(LifecycleRegistry())

/** The root over [services], on an unconfined main context. */
fun testRoot(
    services: Services,
    defaultBrowserHandler: DefaultBrowserHandler = NoSystem,
    launchOnStartupHandler: LaunchOnStartupHandler = NoSystem,
): RootComponent = RootComponent(testContext(), services, defaultBrowserHandler, launchOnStartupHandler, mainContext = Dispatchers.Unconfined)

/** A system that can do nothing: every query answers false, every request just calls back. */
object NoSystem : DefaultBrowserHandler, LaunchOnStartupHandler {
    // With both queries answering false, screens should treat default-browser setting as
    // unavailable.
    override suspend fun queryCanBeSetAsDefaultBrowser() = false
    override suspend fun queryIsDefaultBrowser() = false
    // Calls onDone at once, so a caller that waits on the request continues without any system
    // dialog.
    override suspend fun requestSetAsDefaultBrowser(onDone: () -> Unit) = onDone()
    override suspend fun queryCanBeLaunchedOnStartup() = false
    override suspend fun queryIsLaunchOnStartup() = false
    // The launchOnStartup choice is ignored; only the callback runs.
    override suspend fun requestLaunchOnStartup(launchOnStartup: Boolean, onDone: suspend () -> Unit) = onDone()
}
