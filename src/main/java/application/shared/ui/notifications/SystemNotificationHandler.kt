/*
 * Forwards a system notification, with the application directories and notifications service it
 * was built with, to the dispatchSystemNotification routine.
 */
package application.shared.ui.notifications

import application.core.notifications.Notifications
import application.core.notifications.SystemNotification
import shared.system.files.ApplicationDirectories

/**
 * Dispatches [SystemNotification] messages to platform notification controls.
 */
class SystemNotificationHandler(
    private val applicationDirectories: ApplicationDirectories,
    private val notifications: Notifications
) {
    /**
     * Handles a single system notification.
     */
    suspend fun handleNotification(notification: SystemNotification) {
        // The handler keeps no state of its own, so calls share only the two injected
        // dependencies.
        dispatchSystemNotification(
            applicationDirectories = applicationDirectories,
            notifications = notifications,
            notification = notification
        )
    }
}
