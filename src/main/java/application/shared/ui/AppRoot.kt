/*
 * Wraps the app content in what it needs from the root component: a coroutine that forwards system
 * notifications to a handler, composition locals for the root, platform, user settings and quit
 * callback, then the theme and the current strings. Nesting order is AppRoot, then AppTheme, then
 * LocalizedApp, then content.
 */
package application.shared.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import application.presentation.RootComponent
import application.shared.ui.notifications.SystemNotificationHandler
import application.shared.ui.platform.LocalPlatform
import application.shared.ui.theme.AppTheme
import application.shared.ui.util.compose.LocalStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun AppRoot(root: RootComponent, onQuitRequest: () -> Unit = {}, content: @Composable () -> Unit) {

    // Notifications are collected once per root.
    LaunchedEffect(root) {
        // Runs on the IO dispatcher and restarts with a fresh handler when root changes, since
        // root is the effect key.
        withContext(Dispatchers.IO) {
            val notificationHandler =
                SystemNotificationHandler(root.services.applicationDirectories, root.services.notifications)
            root.services.notifications.systemNotifications.collect { notification ->
                notificationHandler.handleNotification(notification)
            }
        }
    }

    // The same root object is provided as the user settings component too, so it must implement
    // that interface.
    CompositionLocalProvider(
        LocalRootComponent provides root,
        LocalPlatform provides root.services.platform,
        LocalUserSettingsSubComponent provides root,
        LocalApplicationExit provides onQuitRequest
    ) {
        AppTheme(root) {
            LocalizedApp(root, content)
        }
    }
}

@Composable
private fun LocalizedApp(root: RootComponent,
                         content : @Composable () -> Unit) {
    // Each new value from stringsFlow recomposes the content with updated strings.
    val strings by root.stringsFlow.collectAsState()
    CompositionLocalProvider(LocalStrings provides strings ) {
        content()
    }
}
