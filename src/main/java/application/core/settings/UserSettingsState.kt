/*
 * Holds every user setting as one serializable value with a default for each field, so a settings
 * file that lacks a field still decodes.
 */
package application.core.settings

import kotlinx.serialization.Serializable

@Serializable
enum class UiMode {
    /**
     * Unknown is never the default of uiMode; known() reads it as Light, so the next toggle turns
     * it into Dark.
     */
    Unknown,
    Light,
    Dark;

    /**
     * An unknown mode is shown as light.
     */
    fun known(): UiMode = if (this == Unknown) Light else this
}

/**
 * The user's settings, kept in the configuration directory.
 */
@Serializable
data class UserSettingsState(
    val installationName: String = "",
    val generalLocaleLanguageTag: String = "en",
    val generalStoredInfo: Boolean = false,
    val centralBaseUrl: String = "",
    val signInBaseUrl: String = "http://localhost:7301",
    val mobilePushNotifications: Boolean = false,
    val uiModeSystem: Boolean = true,
    val uiMode: UiMode = UiMode.Light,
    val uiDynamicColors: Boolean = false,
    val uiDensity: Float = 1f,
    val desktopDockedToTray: Boolean = false,
    val desktopMinimizeToTray: Boolean = false,
    val desktopCloseOnLostFocus: Boolean = false,
    val desktopStartMinimized: Boolean = false,
)
