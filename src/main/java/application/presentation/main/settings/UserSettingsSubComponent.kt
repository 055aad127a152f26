/*
 * Declares the settings contract the screens use. A single Value publishes the whole
 * UserSettingsState for observation. Some fields are plain vars. Others change through set
 * functions, through nextUiMode, or through clearSettingsForever, which resets them all.
 */
package application.presentation.main.settings

import application.core.settings.UserSettingsState
import com.arkivanov.decompose.value.Value

/**
 * The user's settings, as the screens read and change them.
 */
interface UserSettingsSubComponent {
    /**
     * The one observable snapshot; read current settings here to follow every change.
     */
    val settings: Value<UserSettingsState>

    /** The installation's name; blank or null keeps the machine name. */
    var installationName: String?

    /** The BCP 47 tag of the language the program speaks. */
    var generalLocaleLanguageTag: String

    /** The program lives in the tray: closing the window hides it there. */
    var desktopUiDockedToTray: Boolean

    /** Minimizing the window hides it in the tray. */
    var desktopUiMinimizedToTray: Boolean

    /** The window closes when it loses the focus. */
    var desktopUiCloseOnLostFocus: Boolean

    /** The program starts with its window minimized. */
    var desktopUiStartMinimized: Boolean

    /** Shows the stored information of links, rules and targets. */
    fun setGeneralStoredInfo(generalStoredInfo: Boolean)

    /** The central server's base URL (debug builds). */
    fun setCentralBaseUrl(centralBaseUrl: String)

    /** Push notifications on mobile devices. */
    fun setMobilePushNotifications(mobilePushNotifications: Boolean)

    /** The theme follows the system's light or dark mode. */
    fun setUiModeSystem(uiModeSystem: Boolean)

    /** Switches the chosen mode between light and dark. */
    fun nextUiMode()

    /** The theme takes the system's accent colour. */
    fun setUiDynamicColors(uiDynamicColors: Boolean)

    /** The UI's scale, 0.5 to 1.5. */
    fun setUiDensity(uiDensity: Float)

    /** Puts every setting back to its default. */
    fun clearSettingsForever()
}
