/*
 * A hot flow of notifications: anyone posts with systemNotification, which never suspends, and
 * collectors receive them as they come.
 */
package application.core.notifications

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * An action offered with a notification; [onPerformed] runs when the user chooses it.
 */
class NotificationAction(val label: String, val onPerformed: suspend () -> Unit)

/**
 * A notification shown by the operating system, outside the program's window.
 */
data class SystemNotification(
    val text: String,
    val action: NotificationAction? = null,
)

/**
 * The program's notification flow: anything may post, the root's handler shows them.
 */
class Notifications {
    /**
     * There is no replay, so a notification posted while nothing collects is not delivered later.
     * The extra buffer of 64 lets tryEmit succeed while a slow collector catches up.
     */
    private val systemNotificationsFlow = MutableSharedFlow<SystemNotification>(extraBufferCapacity = 64)

    val systemNotifications: SharedFlow<SystemNotification> = systemNotificationsFlow

    fun systemNotification(notification: SystemNotification) {
        // When the buffer is full, tryEmit returns false and this notification is not delivered.
        systemNotificationsFlow.tryEmit(notification)
    }
}
