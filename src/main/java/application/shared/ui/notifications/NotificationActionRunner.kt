package application.shared.ui.notifications

import application.core.notifications.NotificationAction

/**
 * Runs a notification action suspend callback.
 */
internal class NotificationActionRunner(private val action: NotificationAction) {
    /**
     * Executes the action callback.
     */
    suspend fun run() {
        // Runs in the caller's coroutine; callback exceptions reach the caller unchanged.
        action.onPerformed()
    }
}
