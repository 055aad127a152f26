/*
 * Holds the root's system status: Loading until the first read finishes, then always a Loaded
 * value, with false for anything that could not be queried.
 */
package application.presentation

/**
 * How the program stands with the system: default browser and launch on startup.
 */
sealed interface RootModel {
    data object Loading : RootModel

    data class Loaded(
        val isDefaultBrowser: Boolean,
        val isCanBeSetDefaultBrowser: Boolean,
        val isLaunchOnStartup: Boolean,
        val isCanBeLaunchedOnStartup: Boolean,
    ) : RootModel
}
