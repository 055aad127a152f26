/*
 * Reads and sets the Linux default web browser with xdg-settings. The name it reports is compared
 * against the app's own freedesktop desktop file. Setting is offered only when running from a
 * distributable whose desktop file can be found.
 */
package application.shared.ui.system

import application.core.system.linux.findFreedesktopDesktopFiles
import application.presentation.system.DefaultBrowserHandler
import application.shared.desktop.platform.linuxFindOwnFreedesktopDesktopFile
import application.shared.desktop.platform.linuxIsOwnFreedesktopDesktopFile

import io.github.oshai.kotlinlogging.KotlinLogging

import shared.system.install.isRunningFromDistributable
import shared.system.process.systemCommandLineOutputOf

class LinuxDefaultBrowserHandler : DefaultBrowserHandler {
    override suspend fun queryCanBeSetAsDefaultBrowser() =
        isRunningFromDistributable() && linuxFindOwnFreedesktopDesktopFile() != null

    /**
     * The command output is taken as a desktop file name such as "x.desktop". It counts only if
     * exactly one known desktop file has that name and it is the app's own. Zero or several
     * matches give false.
     */
    override suspend fun queryIsDefaultBrowser() = systemCommandLineOutputOf(
        "xdg-settings",
        "get",
        "default-web-browser",
    ) { desktopFileName ->
        findFreedesktopDesktopFiles().singleOrNull { file -> file.name == desktopFileName }
            ?.let { desktopFile ->
                val isOwnDesktop = linuxIsOwnFreedesktopDesktopFile(desktopFile)
                if (!isOwnDesktop) {
                    logger.info { "Not the default browser, currently '$desktopFile'" }
                }
                isOwnDesktop
            }
            ?: false
    }

    /**
     * With no own desktop file this returns without calling onDone. Otherwise onDone runs after
     * the set command, and the command's output is ignored.
     */
    override suspend fun requestSetAsDefaultBrowser(onDone: () -> Unit) {
        val desktopFile = linuxFindOwnFreedesktopDesktopFile()
        if (desktopFile == null) {
            logger.warn { "Freedesktop Desktop File not found while setting default browser, aborting!" }
            return
        }

        systemCommandLineOutputOf("xdg-settings", "set", "default-web-browser", desktopFile.name) {}
        onDone()
    }
}

private val logger = KotlinLogging.logger {}
