/*
 * Chooses a Mac, Windows or Linux launch-on-startup handler by current desktop OS when
 * constructed. It then passes all three calls straight through to that handler.
 */
package application.shared.ui.system

import application.presentation.system.LaunchOnStartupHandler

import shared.system.os.DesktopOS
import shared.system.os.currentDesktopOS

class DesktopLaunchOnStartupHandler : LaunchOnStartupHandler {
    private val delegate: LaunchOnStartupHandler = when (currentDesktopOS) {
        DesktopOS.Mac -> MacLaunchOnStartupHandler()
        DesktopOS.Windows -> WindowsLaunchOnStartupHandler()
        DesktopOS.Linux -> LinuxLaunchOnStartupHandler()
    }

    override suspend fun queryCanBeLaunchedOnStartup(): Boolean = delegate.queryCanBeLaunchedOnStartup()

    override suspend fun queryIsLaunchOnStartup(): Boolean = delegate.queryIsLaunchOnStartup()

    /**
     * onDone is handed on untouched, so the chosen handler decides whether and when it runs.
     */
    override suspend fun requestLaunchOnStartup(launchOnStartup: Boolean, onDone: suspend () -> Unit) =
        delegate.requestLaunchOnStartup(launchOnStartup, onDone)
}
