/*
 * Locates the app's own freedesktop .desktop entry on Linux. A DEB install is detected once by
 * checking whether dpkg-query's file list for the package includes the running executable, and it
 * maps to a fixed path under /usr/share/applications. Otherwise the discovered desktop files are
 * scanned for the one whose Desktop Entry Exec value contains the executable's absolute path.
 */
package application.shared.desktop.platform

import application.core.system.linux.findFreedesktopDesktopFiles
import application.core.system.linux.parseDesktopFile
import io.github.oshai.kotlinlogging.KotlinLogging
import java.io.File
import kotlin.sequences.singleOrNull
import shared.system.install.ownExecutable
import shared.system.process.systemCommandLineOutputOf

fun linuxFindOwnFreedesktopDesktopFile(): File? {
    if (isLinuxDebInstall) {
        return File("/usr/share/applications/app.flechette.application.desktop")
    } else {
        // singleOrNull returns null both when no file matches and when several match.
        return findFreedesktopDesktopFiles().singleOrNull { desktopFile ->
            linuxIsOwnFreedesktopDesktopFile(desktopFile)
        }
    }
}

fun linuxIsOwnFreedesktopDesktopFile(desktopFile: File): Boolean {
    return parseDesktopFile(desktopFile)["Desktop Entry"]
        ?.get("Exec")
        ?.contains(ownExecutable.absolutePath) == true
}

private val logger = KotlinLogging.logger { }

val isLinuxDebInstall: Boolean by lazy {
    try {
        // The package's file list contains our executable only when installed from the DEB
        systemCommandLineOutputOf(
            "dpkg-query",
            "-L",
            "Flechette".lowercase(),
        ) { output ->
            val isDebInstall = output
                .contains(ownExecutable.absolutePath)
            if (isDebInstall) {
                logger.info { "Installed as a DEB package on Linux" }
            } else {
                logger.info { "Not installed as a DEB package on Linux" }
            }
            isDebInstall
        }
    } catch (_: Exception) {
        logger.info { "Not installed as a DEB package on Linux" }
        false
    }
}
