/*
 * Picks a default-browser handler for the current desktop OS once, at construction, and forwards
 * each query and request to it unchanged. Callers depend only on this class and never choose the
 * platform themselves.
 */
package application.shared.ui.system

import application.core.i18n.I18N
import application.core.notifications.Notifications
import application.presentation.system.DefaultBrowserHandler

import shared.system.os.DesktopOS
import shared.system.os.currentDesktopOS

class DesktopDefaultBrowserHandler(
    appQualifiedName: String,
    notifications: Notifications,
    i18n: I18N,
) : DefaultBrowserHandler {
    /**
     * The when covers Mac, Windows and Linux. Only the Mac handler gets appQualifiedName, and the
     * Linux handler takes no arguments.
     */
    private val delegate: DefaultBrowserHandler = when (currentDesktopOS) {
        DesktopOS.Mac -> MacDefaultBrowserHandler(appQualifiedName, notifications, i18n)
        DesktopOS.Windows -> WindowsDefaultBrowserHandler(notifications, i18n)
        DesktopOS.Linux -> LinuxDefaultBrowserHandler()
    }

    override suspend fun queryCanBeSetAsDefaultBrowser() = delegate.queryCanBeSetAsDefaultBrowser()

    override suspend fun queryIsDefaultBrowser() = delegate.queryIsDefaultBrowser()

    override suspend fun requestSetAsDefaultBrowser(onDone: () -> Unit) = delegate.requestSetAsDefaultBrowser(onDone)
}
