/*
 * Declares suspending queries for launch-on-startup support and state, and a request that runs its
 * suspending onDone when finished.
 */
package application.presentation.system

/**
 * Asks the system whether this program starts with the user's session, and changes it.
 */
interface LaunchOnStartupHandler {
    suspend fun queryCanBeLaunchedOnStartup(): Boolean

    suspend fun queryIsLaunchOnStartup(): Boolean

    suspend fun requestLaunchOnStartup(launchOnStartup: Boolean, onDone: suspend () -> Unit)
}
