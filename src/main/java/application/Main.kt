package application

import androidx.compose.runtime.remember
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import application.core.Services
import application.core.platform.Platform
import application.presentation.RootComponent
import application.shared.desktop.platform.isDesktopDebug
import application.shared.ui.AppRoot
import application.shared.ui.openlink.OpenLinkViewport
import application.shared.ui.system.DesktopDefaultBrowserHandler
import application.shared.ui.system.DesktopLaunchOnStartupHandler
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.lifecycle.LifecycleController
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import java.net.InetAddress
import javax.swing.SwingUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import shared.resources.i18n.EnStrings
import shared.system.files.ApplicationDirectories

/**
 * Starts the program: with a URL argument, the open-link window for that URL; without one, the
 * open-link window with an empty URL to type or paste one into.
 */
fun main(args: Array<String>) {
    val url = args.firstOrNull().orEmpty()
    val lifecycle = LifecycleRegistry()
    val services = Services(
        applicationDirectories = ApplicationDirectories.forUser(EnStrings.appDisplayName.replace(" ", "")),
        platform = Platform(
            isDebug = isDesktopDebug,
            applicationVersion = System.getProperty("app.version") ?: "development",
            machineName = runCatching { InetAddress.getLocalHost().hostName }.getOrDefault("desktop"),
        ),
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    )
    services.targetsRepository.discover()

    lateinit var root: RootComponent
    SwingUtilities.invokeAndWait {
        root = RootComponent(
            componentContext = DefaultComponentContext(lifecycle),
            services = services,
            defaultBrowserHandler = DesktopDefaultBrowserHandler("application", services.notifications, services.i18n),
            launchOnStartupHandler = DesktopLaunchOnStartupHandler(),
        )
    }

    application {
        val windowState = rememberWindowState()
        LifecycleController(lifecycle, windowState)
        Window(onCloseRequest = ::exitApplication, state = windowState, title = root.stringsFlow.value.appDisplayName) {
            AppRoot(root, onQuitRequest = ::exitApplication) {
                OpenLinkViewport(remember { root.openLink(url, onFinished = ::exitApplication) })
            }
        }
    }
}
