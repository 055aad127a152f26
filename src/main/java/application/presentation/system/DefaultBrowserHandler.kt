/*
 * Declares suspending queries for the default-browser state, and a request that reports completion
 * through onDone.
 */
package application.presentation.system

/**
 * Asks the system whether this program is the default browser, and asks to make it so.
 */
interface DefaultBrowserHandler {
    suspend fun queryCanBeSetAsDefaultBrowser(): Boolean

    suspend fun queryIsDefaultBrowser(): Boolean

    suspend fun requestSetAsDefaultBrowser(onDone: () -> Unit)
}
