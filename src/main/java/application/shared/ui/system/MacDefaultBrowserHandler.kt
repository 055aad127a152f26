/*
 * Checks whether this app is the macOS default browser and asks the user to make it so, running
 * the blocking work on the injected dispatcher. queryIsDefaultBrowser reads the LaunchServices
 * preferences with the defaults command and compares the https handler's bundle id with
 * appQualifiedName. requestSetAsDefaultBrowser opens System Settings and posts a localized
 * notification. It then polls queryIsDefaultBrowser until it answers true or the attempts run out,
 * and calls onDone at the end.
 */
package application.shared.ui.system

import application.core.i18n.I18N
import application.core.notifications.Notifications
import application.core.notifications.SystemNotification
import application.presentation.system.DefaultBrowserHandler
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import shared.system.install.isRunningFromDistributable
import shared.system.os.currentDesktopOS
import shared.system.process.systemCommandLineOutputOf
import kotlin.time.Duration.Companion.seconds

private val logger = KotlinLogging.logger {  }

class MacDefaultBrowserHandler(
    private val appQualifiedName: String,
    private val notifications: Notifications,
    private val i18n: I18N,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : DefaultBrowserHandler {

    override suspend fun queryCanBeSetAsDefaultBrowser(): Boolean = isRunningFromDistributable()

    override suspend fun queryIsDefaultBrowser(): Boolean = withContext(dispatcher) {
        val launchServicesPath = "Library/Preferences/com.apple.LaunchServices/com.apple.launchservices.secure"
        val launchServicesOptions = arrayOf("defaults", "read", "${System.getProperty("user.home")}/$launchServicesPath")
        launchServicesOptions.systemCommandLineOutputOf { output ->
            var previousLine = ""
            var browserPackage = ""
            // the handler's bundle id is on the line before the https scheme entry
            for (line in output.lineSequence()) {
                if (line.trim().contains("LSHandlerURLScheme = https;")) {
                    // Keeps the text between the first two double quotes of the previous line, so
                    // a line like LSHandlerRoleAll = "com.example.app"; yields com.example.app; a
                    // later https entry overwrites an earlier one.
                    browserPackage = previousLine.substringAfter('\u0022').substringBefore('\u0022')
                }
                previousLine = line
            }
            // If no https entry is found, browserPackage stays empty and is logged as such.
            val itIsTheDefaultBrowser = browserPackage == appQualifiedName
            if (!itIsTheDefaultBrowser) logger.info { "Not the default browser, currently '$browserPackage'" }
            itIsTheDefaultBrowser
        }
    }

    override suspend fun requestSetAsDefaultBrowser(onDone: () -> Unit) {
        withContext(dispatcher) {
            try {
                if (currentDesktopOS.isMacMonterayOrOlder()) {
                    // older macOS versions open the general System Preferences, newer ones the desktop widget settings
                    arrayOf("open", "x-apple.systempreferences:").systemCommandLineOutputOf {  }
                } else {
                    arrayOf("open", "x-apple.systempreferences:com.apple.Desktop-Settings.extension?Widgets").systemCommandLineOutputOf {  }
                }
                notifications.systemNotification(SystemNotification(i18n.strings.desktop.pleaseSetAsDefaultBrowser))
                // the user has at most one minute to set the default browser
                var attempts = 0
                // Twelve attempts at five seconds each give sixty seconds. The first check comes
                // five seconds after the prompt, since the delay runs before each query.
                while (attempts < 12) {
                    delay(5.seconds)
                    // A true result stops polling early; a false one only counts an attempt, and
                    // nothing reports a timeout.
                    if (queryIsDefaultBrowser()) break
                    ++attempts
                }
            } catch (ex: Exception) {
                // An exception from the open commands, the notification or a poll ends the wait
                // here, and onDone still runs afterwards.
                logger.warn(ex) { "Failed to set as default browser, giving up." }
            } finally {
                // called whatever the outcome
                onDone()
            }
        }
    }

}
