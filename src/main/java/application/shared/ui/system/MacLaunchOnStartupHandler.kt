/*
 * Turns launch at login on and off on macOS by writing or deleting a launch agent plist named
 * after the program's executable. All file work runs on the injected dispatcher, which is IO by
 * default. Whether the option is on is judged only by whether that file exists, so any regular
 * file at that path counts as on.
 */
package application.shared.ui.system

import application.presentation.system.LaunchOnStartupHandler
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shared.system.files.withOwnerOnlyPermissions
import shared.system.install.isRunningFromDistributable
import shared.system.install.ownExecutable

/**
 * Launch on startup on macOS: a launch agent in ~/Library/LaunchAgents that runs our executable at
 * login.
 */
class MacLaunchOnStartupHandler(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : LaunchOnStartupHandler {
    /**
     * The path is recomputed on each access; for an executable named X it is
     * Library/LaunchAgents/X.plist under the user's home directory.
     */
    private val launchAgentFile: File
        get() = File(System.getProperty("user.home"))
            .resolve("Library/LaunchAgents")
            .resolve("${ownExecutable.nameWithoutExtension}.plist")

    override suspend fun queryCanBeLaunchedOnStartup() = withContext(dispatcher) { isRunningFromDistributable() }

    override suspend fun queryIsLaunchOnStartup() = withContext(dispatcher) { launchAgentFile.isFile }

    override suspend fun requestLaunchOnStartup(launchOnStartup: Boolean, onDone: suspend () -> Unit) {
        withContext(dispatcher) {
            val file = launchAgentFile
            if (launchOnStartup) {
                // mkdirs creates a missing LaunchAgents folder and does nothing when the folder
                // already exists.
                file.parentFile.mkdirs()
                // The Label is the file name without .plist, and RunAtLoad makes launchd start the
                // executable as soon as the agent loads at login.
                file.writeText(
                    """
                    <?xml version="1.0" encoding="UTF-8"?>
                    <!DOCTYPE plist PUBLIC "-//Apple//DTD PLIST 1.0//EN" "http://www.apple.com/DTDs/PropertyList-1.0.dtd">
                    <plist version="1.0">
                    <dict>
                        <key>Label</key><string>${file.nameWithoutExtension}</string>
                        <key>ProgramArguments</key><array><string>${ownExecutable.absolutePath}</string></array>
                        <key>RunAtLoad</key><true/>
                    </dict>
                    </plist>
                    """.trimIndent(),
                )
                file.withOwnerOnlyPermissions()
            } else {
                // Deleting a file that is not there only returns false, so turning the option off
                // twice does no harm.
                file.delete()
            }
        }
        // onDone runs after the file work, on the caller's context, and is skipped when writing
        // throws.
        onDone()
    }
}
