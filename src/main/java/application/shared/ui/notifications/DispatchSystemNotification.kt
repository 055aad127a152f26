/*
 * Delivers a SystemNotification as a desktop toast through the twoslices library. Before any toast
 * is tried, it logs the text and appends it to notifications.log in the log directory. An optional
 * action becomes a toast action whose click launches NotificationActionRunner on the Default
 * dispatcher, so the click handler returns at once. Any exception from building or showing the
 * toast is logged as a warning and swallowed, so the caller never sees it.
 */
package application.shared.ui.notifications

import application.core.notifications.Notifications
import application.core.notifications.SystemNotification
import com.sshtools.twoslices.Toast
import com.sshtools.twoslices.ToastType
import com.sshtools.twoslices.ToasterFactory
import com.sshtools.twoslices.ToasterSettings
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shared.resources.i18n.EnStrings
import shared.system.files.ApplicationDirectories

private val logger = KotlinLogging.logger {}

/** The library allows one toaster factory a process, so it is made once. */
private val awtToasterFactory by lazy { AwtToasterFactory(ToasterSettings().setAppName(EnStrings.appDisplayName)) }

/**
 * Shows [notification] as a desktop toast; its action, if any, runs when the toast is clicked.
 * Where the desktop shows no toasts, the notification is logged to the log directory instead.
 */
internal suspend fun dispatchSystemNotification(
    applicationDirectories: ApplicationDirectories,
    notifications: Notifications,
    notification: SystemNotification,
) {
    logger.info { "System notification: ${notification.text}" }
    applicationDirectories.logDir.resolve("notifications.log").appendText("${notification.text}\n")
    try {
        // The factory is set again on every call, but the lazy delegate builds it only on the
        // first.
        ToasterFactory.setFactory(awtToasterFactory)
        val builder = Toast.builder().type(ToastType.INFO).title(EnStrings.appDisplayName).content(notification.text)
        notification.action?.let { action ->
            builder.action(action.label) {
                // Each click gets a fresh scope, so the action runs apart from this function's
                // caller and is not cancelled with it.
                CoroutineScope(Dispatchers.Default).launch { NotificationActionRunner(action).run() }
            }
        }
        builder.toast()
    } catch (e: Exception) {
        logger.warn(e) { "Unable to show a desktop notification" }
    }
}
