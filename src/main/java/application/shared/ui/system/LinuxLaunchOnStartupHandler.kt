/*
 * Turns launch on startup on or off on Linux. It keeps a copy of the app's own desktop file, under
 * the same name, in ~/.config/autostart. All file work runs on the given dispatcher, which is IO
 * by default.
 */
package application.shared.ui.system

import application.presentation.system.LaunchOnStartupHandler
import application.shared.desktop.platform.linuxFindOwnFreedesktopDesktopFile

import java.io.File

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import shared.system.files.withOwnerOnlyPermissions
import shared.system.install.isRunningFromDistributable

class LinuxLaunchOnStartupHandler(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LaunchOnStartupHandler {
    override suspend fun queryCanBeLaunchedOnStartup() = withContext(dispatcher) {
        isRunningFromDistributable() && linuxFindOwnFreedesktopDesktopFile() != null
    }

    override suspend fun queryIsLaunchOnStartup() = withContext(dispatcher) {
        // Enabled means a regular file with the desktop file's name exists in autostart. Its
        // contents are not checked.
        val menuFile = linuxFindOwnFreedesktopDesktopFile() ?: return@withContext false
        File(System.getProperty("user.home")).resolve(".config/autostart").resolve(menuFile.name).isFile
    }

    override suspend fun requestLaunchOnStartup(launchOnStartup: Boolean, onDone: suspend () -> Unit) {
        withContext(dispatcher) {
            // With no own desktop file the block returns early, yet onDone below still runs.
            val menuFile = linuxFindOwnFreedesktopDesktopFile() ?: return@withContext
            val autoStartFile = File(System.getProperty("user.home")).resolve(".config/autostart")
                .resolve(menuFile.name)

            if (launchOnStartup) {
                // The autostart folder is created if needed and limited to its owner before the
                // copy.
                autoStartFile.parentFile.apply {
                    mkdirs()
                    withOwnerOnlyPermissions()
                }
                menuFile.copyTo(target = autoStartFile)
                autoStartFile.withOwnerOnlyPermissions()
            } else {
                // Disabling deletes the autostart copy, and the result of delete is ignored.
                autoStartFile.delete()
            }
        }

        onDone()
    }
}
