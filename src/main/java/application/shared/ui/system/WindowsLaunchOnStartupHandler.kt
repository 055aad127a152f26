/*
 * Controls whether the program starts at user login on Windows by keeping a value under the
 * current user's Run registry key. The value is named by windowsRegistryProgramIdentifier and
 * holds the absolute path of the running executable. Each query and request runs its blocking
 * registry calls on the injected dispatcher. Registry failures are logged and never thrown to the
 * caller. Launch on startup is offered only when isRunningFromDistributable reports true.
 */
package application.shared.ui.system

import application.presentation.system.LaunchOnStartupHandler
import application.shared.desktop.platform.windowsRegistryProgramIdentifier

import com.sun.jna.platform.win32.Advapi32Util
import com.sun.jna.platform.win32.WinReg

import io.github.oshai.kotlinlogging.KotlinLogging

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import shared.system.install.isRunningFromDistributable
import shared.system.install.ownExecutable

class WindowsLaunchOnStartupHandler(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : LaunchOnStartupHandler {

    override suspend fun queryCanBeLaunchedOnStartup(): Boolean =
        withContext(dispatcher) {
            isRunningFromDistributable()
        }

    override suspend fun queryIsLaunchOnStartup(): Boolean =
        withContext(dispatcher) {
            try {
                // The key and value are checked before the read, so an absent entry gives false
                // without reading. A stored path that differs from the current executable's path,
                // for example after the program has moved, also gives false.
                registryKeyExists()
                    && registryValueExists()
                    && Advapi32Util.registryGetStringValue(
                        WinReg.HKEY_CURRENT_USER,
                        "Software\\Microsoft\\Windows\\CurrentVersion\\Run",
                        windowsRegistryProgramIdentifier
                    ) == ownExecutable.absolutePath
            } catch (ex: Exception) {
                logger.warn(ex) { "Failed to query is launch on startup, considering it is not." }
                false
            }
        }

    override suspend fun requestLaunchOnStartup(launchOnStartup: Boolean, onDone: suspend () -> Unit) {
        withContext(dispatcher) {
            try {
                if (launchOnStartup) {
                    // The Run key is created first when it is missing, so the following write has
                    // a key to hold the value.
                    if (!registryKeyExists()) {
                        Advapi32Util.registryCreateKey(
                            WinReg.HKEY_CURRENT_USER,
                            "Software\\Microsoft\\Windows\\CurrentVersion\\Run"
                        )
                    }

                    Advapi32Util.registrySetStringValue(
                        WinReg.HKEY_CURRENT_USER,
                        "Software\\Microsoft\\Windows\\CurrentVersion\\Run",
                        windowsRegistryProgramIdentifier,
                        ownExecutable.absolutePath
                    )
                } else if (registryKeyExists()) {
                    // Disabling removes only this program's value and leaves the Run key and other
                    // entries in place.
                    Advapi32Util.registryDeleteValue(
                        WinReg.HKEY_CURRENT_USER,
                        "Software\\Microsoft\\Windows\\CurrentVersion\\Run",
                        windowsRegistryProgramIdentifier
                    )
                }
            } catch (ex: Exception) {
                // The failure is swallowed, so a caller learns the outcome only by querying again.
                logger.warn(ex) { "Failed to set as launch on startup, giving up." }
            }
        }

        // This runs after withContext returns, so it runs on the caller's context. It also runs
        // when the registry change failed.
        onDone()
    }

    private fun registryKeyExists() = Advapi32Util.registryKeyExists(
        WinReg.HKEY_CURRENT_USER,
        "Software\\Microsoft\\Windows\\CurrentVersion\\Run"
    )

    private fun registryValueExists() =
        Advapi32Util.registryValueExists(
            WinReg.HKEY_CURRENT_USER,
            "Software\\Microsoft\\Windows\\CurrentVersion\\Run",
            windowsRegistryProgramIdentifier
        )

    private companion object
}

private val logger = KotlinLogging.logger { }
