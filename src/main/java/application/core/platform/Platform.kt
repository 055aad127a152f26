/*
 * Facts about the machine, plus system actions through AWT. Opening URLs and directories goes
 * through openWithSystem, which tries AWT's Desktop first and falls back to xdg-open on Linux.
 */
package application.core.platform

import io.github.oshai.kotlinlogging.KotlinLogging
import java.awt.Desktop
import java.awt.Toolkit
import java.awt.datatransfer.StringSelection
import java.io.File
import java.net.URI
import shared.data.MachineType
import shared.system.os.OS
import shared.system.os.currentOS

private val logger = KotlinLogging.logger {}

/**
 * What the program knows of the machine and build it runs on.
 */
class Platform(
    val isDebug: Boolean,
    val applicationVersion: String,
    val machineName: String,
    val machineType: MachineType = MachineType.DESKTOP,
) {
    fun copyToClipboard(text: String) {
        // The owner is null, so there is no callback when another program takes the clipboard.
        Toolkit.getDefaultToolkit().systemClipboard.setContents(StringSelection(text), null)
    }

    /**
     * Opens [url] in the system's default browser.
     */
    fun openUrl(url: String) {
        // URI(url) runs inside the open lambda, so a malformed URL counts as a failed desktop open
        // and reaches the Linux fallback.
        openWithSystem(url, Desktop.Action.BROWSE) { it.browse(URI(url)) }
    }

    /**
     * Opens [directory] in the system's file manager.
     */
    fun openDirectory(directory: File) {
        openWithSystem(directory.absolutePath, Desktop.Action.OPEN) { it.open(directory) }
    }

    /**
     * Hands [target] to AWT's [Desktop] where it supports [action]; where it does not, or fails,
     * to `xdg-open` on Linux.
     */
    private fun openWithSystem(target: String, action: Desktop.Action, open: (Desktop) -> Unit) {
        logger.info { "Opening $target" }
        // open runs only when Desktop supports the action. A thrown error is logged and counts as
        // not opened.
        val opened = Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(action) &&
            runCatching { open(Desktop.getDesktop()) }
                .onFailure { logger.warn(it) { "The desktop could not open $target" } }
                .isSuccess
        when {
            opened -> Unit
            // xdg-open is started without waiting, so its exit status is never checked.
            currentOS == OS.Linux ->
                runCatching { ProcessBuilder("xdg-open", target).start() }
                    .onFailure { logger.warn(it) { "Unable to open $target" } }
            else -> logger.warn { "No way to open $target on $currentOS" }
        }
    }
}
