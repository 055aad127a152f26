package application.presentation.main.settings

import application.core.settings.UserSettingsState
import com.arkivanov.decompose.value.Value

/**
 * The user's settings, as the screens read and change them.
 */
interface UserSettingsSubComponent {
    val settings: Value<UserSettingsState>

    /** The installation's name; blank or null keeps the machine name. */
    var installationName: String?

    /** The BCP 47 tag of the language the program speaks. */
    var generalLocaleLanguageTag: String

    var desktopUiDockedToTray: Boolean

    var desktopUiMinimizedToTray: Boolean

    var desktopUiCloseOnLostFocus: Boolean

    var desktopUiStartMinimized: Boolean

    fun setGeneralStoredInfo(generalStoredInfo: Boolean)

    fun setCentralBaseUrl(centralBaseUrl: String)

    fun setMobilePushNotifications(mobilePushNotifications: Boolean)

    fun setUiModeSystem(uiModeSystem: Boolean)

    /** Switches the chosen mode between light and dark. */
    fun nextUiMode()

    fun setUiDynamicColors(uiDynamicColors: Boolean)

    fun setUiDensity(uiDensity: Float)

    /** Puts every setting back to its default. */
    fun clearSettingsForever()
}
