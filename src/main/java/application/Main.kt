/*
 * Starts the desktop program and runs it as one Compose window, with an optional tray icon. It
 * builds the services from the user's directories, discovers the targets, and creates the root
 * component on the Swing thread before the Compose application starts. The settings read at the
 * start decide only how the window first appears. After that, the live settings decide whether the
 * tray icon is shown, what closing does, minimizing, and what losing focus does. The lifecycle
 * registry given to the root is driven by the window state, and the first argument picks the main
 * viewport or the open-link viewport.
 */
package application

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.window.Tray
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.isTraySupported
import androidx.compose.ui.window.rememberWindowState
import application.core.Services
import application.core.platform.Platform
import application.presentation.RootComponent
import application.shared.desktop.platform.isDesktopDebug
import application.shared.generated.resources.Res
import application.shared.generated.resources.icon_vector
import application.shared.ui.AppRoot
import application.shared.ui.main.MainViewport
import application.shared.ui.openlink.OpenLinkViewport
import application.shared.ui.system.DesktopDefaultBrowserHandler
import application.shared.ui.system.DesktopLaunchOnStartupHandler
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.extensions.compose.lifecycle.LifecycleController
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import java.net.InetAddress
import javax.swing.SwingUtilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.jetbrains.compose.resources.painterResource
import shared.resources.i18n.EnStrings
import shared.system.files.ApplicationDirectories

/**
 * Starts the program: with a URL argument, the open-link window for that URL; without one, the
 * main window. The window and the tray icon
 * follow the desktop settings: docked to the tray (closing hides the window), minimize to the
 * tray, close on lost focus, and start minimized (only without a URL argument).
 */
fun main(args: Array<String>) {
    // Without arguments the URL is empty, and an empty URL selects the main viewport further down.
    val url = args.firstOrNull().orEmpty()
    val lifecycle = LifecycleRegistry()
    // The directories are named after the display name with its spaces removed.
    val applicationDirectories = ApplicationDirectories.forUser(EnStrings.appDisplayName.replace(" ", ""))
    // The log goes to the log directory, before the first logger is made.
    System.setProperty("org.slf4j.simpleLogger.logFile", applicationDirectories.logDir.resolve("application.log").path)
    // All services share one scope with a SupervisorJob, so one failing child coroutine does not
    // cancel the others. The machine name falls back to "desktop" when the host name cannot be
    // read.
    val services = Services(
        applicationDirectories = applicationDirectories,
        platform = Platform(
            isDebug = isDesktopDebug,
            applicationVersion = System.getProperty("app.version") ?: "development",
            machineName = runCatching { InetAddress.getLocalHost().hostName }.getOrDefault("desktop"),
        ),
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    )
    // Targets are discovered before the root component exists, so its first screens already see
    // them.
    services.targetsRepository.discover()

    lateinit var root: RootComponent
    // The root is created on the Swing event thread, and main waits for it. This makes sure the
    // lateinit root is set before the application block reads it; reading it earlier would throw.
    SwingUtilities.invokeAndWait {
        root = RootComponent(
            componentContext = DefaultComponentContext(lifecycle),
            services = services,
            defaultBrowserHandler = DesktopDefaultBrowserHandler("application", services.notifications, services.i18n),
            launchOnStartupHandler = DesktopLaunchOnStartupHandler(),
        )
    }

    val startSettings = services.settings.value
    // A URL argument always starts shown. For example, with desktopStartMinimized on and a URL
    // given, startMinimized is false.
    val startMinimized = startSettings.desktopStartMinimized && url.isEmpty()
    // This is the same rule as isTrayShown below, evaluated once against the starting settings.
    val startInTray = isTraySupported && (startSettings.desktopDockedToTray || startSettings.desktopMinimizeToTray)

    application {
        val settings by root.settings.subscribeAsState()
        val strings by root.stringsFlow.collectAsState()
        val isTrayShown = isTraySupported && (settings.desktopDockedToTray || settings.desktopMinimizeToTray)
        // The window starts minimized to the task bar only when there is no tray to hide into.
        // With a tray it is hidden instead, through isWindowVisible.
        val windowState = rememberWindowState(isMinimized = startMinimized && !startInTray)
        // For example, with start minimized and docked to the tray, the window starts invisible
        // and not minimized, and only the tray icon shows.
        var isWindowVisible by remember { mutableStateOf(!(startMinimized && startInTray)) }
        // Ties the lifecycle registry to the window state, so the root component's lifecycle
        // follows the window.
        LifecycleController(lifecycle, windowState)

        val showWindow = {
            isWindowVisible = true
            windowState.isMinimized = false
        }
        // Without a tray icon a hidden window could never come back.
        LaunchedEffect(isTrayShown) { if (!isTrayShown) isWindowVisible = true }
        // Minimized to the tray: the window leaves the task bar and only the tray icon remains.
        LaunchedEffect(windowState.isMinimized, isTrayShown, settings.desktopMinimizeToTray) {
            // Minimizing is turned into hiding. Resetting isMinimized changes this effect's key
            // back, so the next minimize changes it again and fires. showWindow then brings the
            // window back at its normal size.
            if (windowState.isMinimized && isTrayShown && settings.desktopMinimizeToTray) {
                isWindowVisible = false
                windowState.isMinimized = false
            }
        }
        // The tray icon exists only when the platform supports one and a tray setting is on. Its
        // click and its first menu item both show the window again.
        if (isTrayShown) {
            Tray(
                icon = painterResource(Res.drawable.icon_vector),
                tooltip = strings.appDisplayName,
                onAction = showWindow,
                menu = {
                    Item(strings.appDisplayName, onClick = showWindow)
                    Item(strings.quit, onClick = ::exitApplication)
                },
            )
        }
        // Closing hides the window only when it is docked to a shown tray. Minimize-to-tray alone
        // still ends the program on close.
        Window(
            onCloseRequest = { if (isTrayShown && settings.desktopDockedToTray) isWindowVisible = false else exitApplication() },
            state = windowState,
            visible = isWindowVisible,
            title = strings.appDisplayName,
        ) {
            // Close on lost focus: into the tray when it is shown, otherwise the program ends.
            val closeOnLostFocus by rememberUpdatedState(settings.desktopCloseOnLostFocus)
            // rememberUpdatedState lets the listener, which is made once per window, read the
            // current settings without being registered again.
            val isTrayShownNow by rememberUpdatedState(isTrayShown)
            // The effect is keyed on the AWT window and removes its listener on dispose, so one
            // window never collects two listeners.
            DisposableEffect(window) {
                val listener = object : WindowAdapter() {
                    override fun windowLostFocus(event: WindowEvent) {
                        if (!closeOnLostFocus) return
                        if (isTrayShownNow) isWindowVisible = false else exitApplication()
                    }
                }
                window.addWindowFocusListener(listener)
                onDispose { window.removeWindowFocusListener(listener) }
            }
            // Both viewports get the components from remember, so each component is created once
            // and not on every recomposition.
            AppRoot(root, onQuitRequest = ::exitApplication) {
                if (url.isEmpty()) {
                    MainViewport(remember { root.main() })
                } else {
                    // When the open-link flow finishes, the whole program exits.
                    OpenLinkViewport(remember { root.openLink(url, onFinished = ::exitApplication) })
                }
            }
        }
    }
}
