/*
 * Backs the troubleshooting page. Each button asks the platform to open one of the program's
 * directories or a help address, or posts a simulated notification through the notifications
 * service. The environment text is built on request from JVM system properties, platform facts and
 * the directory locations. Directories and strings are read through getters on each use, but the
 * install directory is checked once at construction.
 */
package application.presentation.main.help

import application.core.Services
import application.core.notifications.NotificationAction
import application.core.notifications.SystemNotification
import com.arkivanov.decompose.ComponentContext
import io.github.oshai.kotlinlogging.KotlinLogging
import java.io.File
import shared.system.os.currentOS

private val logger = KotlinLogging.logger {}

/**
 * The troubleshooting page of help: opens the program's directories and help pages, simulates
 * system notifications and describes the environment.
 */
class HelpTroubleshootComponent(
    componentContext: ComponentContext,
    private val services: Services,
) : ComponentContext by componentContext {
    /**
     * A getter, so every use reads the current value from services instead of one captured at
     * construction.
     */
    private val directories get() = services.applicationDirectories
    /**
     * Also a getter, so the strings are read again at each click.
     */
    private val strings get() = services.i18n.strings.main.help

    /** The directory the program is installed in, or null where it is not a directory here. */
    val localInstallationDirectory: File? = directories.installDir.takeIf { it.isDirectory }

    /** Opens the installation directory in the file manager. */
    fun onOpenInstallDirClicked() {
        // Does nothing when the install directory was not a directory at construction, because
        // that check is made only once.
        localInstallationDirectory?.let { services.platform.openDirectory(it) }
    }

    /** Opens the data directory in the file manager. */
    fun onOpenDataDirClicked() = services.platform.openDirectory(directories.dataDir)

    /** Opens the configuration directory in the file manager. */
    fun onOpenConfigurationDirClicked() = services.platform.openDirectory(directories.configurationDir)

    /** Opens the log directory in the file manager. */
    fun onOpenLogDirClicked() = services.platform.openDirectory(directories.logDir)

    /** Opens the cache directory in the file manager. */
    fun onOpenCacheDirClicked() = services.platform.openDirectory(directories.cacheDir)

    /** Opens the temporary directory in the file manager. */
    fun onOpenTemporaryDirClicked() = services.platform.openDirectory(directories.temporaryDir)

    /** Opens the troubleshooting guide in the default browser. */
    fun onTroubleshootingGuideClicked() = services.platform.openUrl(HelpUrls.troubleshootingGuide)

    /** Opens the frequently asked questions in the default browser. */
    fun onFaqClicked() = services.platform.openUrl(HelpUrls.faq)

    /** Posts a simulated system notification through the program's notification flow. */
    fun onSimulateSystemNotificationClicked() {
        // The message comes from the help strings read at click time.
        services.notifications.systemNotification(SystemNotification(strings.simulatedSystemNotification))
    }

    /**
     * Posts a simulated system notification with an action; the action, when performed, posts a
     * second notification saying that it ran.
     */
    fun onSimulateSystemNotificationActionClicked() {
        // Read before the action is built, so the callback posts the string as it was when the
        // notification went out.
        val performed = strings.simulatedSystemNotificationActionPerformed
        // The action logs, then posts a plain notification with no action, so performing it starts
        // no further chain.
        val action = NotificationAction(strings.simulatedSystemNotificationAction) {
            logger.info { "Simulated notification action performed" }
            services.notifications.systemNotification(SystemNotification(performed))
        }
        // Carries the action, so the notification is posted with something to perform.
        services.notifications.systemNotification(SystemNotification(strings.simulatedSystemNotificationWithAction, action))
    }

    /** The operating system, JVM, program version and directories, one per line. */
    fun buildEnvironmentInformationString(): String = buildString {
        // Shows both the program's own OS value and the JVM's raw os.name, os.version and os.arch
        // properties.
        appendLine("OS: $currentOS (${System.getProperty("os.name")} ${System.getProperty("os.version")}, ${System.getProperty("os.arch")})")
        appendLine("JVM: ${System.getProperty("java.vm.name")} ${System.getProperty("java.version")} (${System.getProperty("java.vendor")})")
        // The debug marker is appended on the same line, after the version, only when
        // platform.isDebug is true.
        appendLine("Version: ${services.platform.applicationVersion}" + if (services.platform.isDebug) " - DEBUG" else "")
        appendLine("Machine: ${services.platform.machineName} (${services.platform.machineType})")
        appendLine("Installation directory: ${directories.installDir}")
        appendLine("Data directory: ${directories.dataDir}")
        appendLine("Configuration directory: ${directories.configurationDir}")
        appendLine("Log directory: ${directories.logDir}")
        appendLine("Cache directory: ${directories.cacheDir}")
        // append, not appendLine, so the result has no trailing newline: ten lines with nine line
        // breaks between them.
        append("Temporary directory: ${directories.temporaryDir}")
    }
}
