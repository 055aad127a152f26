/*
 * Implements the settings screen's properties on top of the settings JsonFile. Getters read the
 * currently stored value each time rather than observing it. Every setter or action copies the
 * whole settings state with one field changed and writes it through the file's update on the
 * calling thread.
 */
package application.presentation

import application.core.Services
import application.core.settings.UiMode
import application.core.settings.UserSettingsState
import application.presentation.main.settings.UserSettingsSubComponent

/**
 * The root's settings, with the services behind them: every change is written to the settings
 * file in the configuration directory.
 */
interface RootUserSettingsSubComponent : UserSettingsSubComponent {
    val services: Services

    private fun update(transform: (UserSettingsState) -> UserSettingsState) {
        services.settings.update(transform)
    }

    /**
     * An empty stored name reads as null, and setting null stores an empty string.
     */
    override var installationName: String?
        get() = services.settings.value.installationName.ifEmpty { null }
        set(value) = update { it.copy(installationName = value.orEmpty()) }

    override var generalLocaleLanguageTag: String
        get() = services.settings.value.generalLocaleLanguageTag
        set(value) = update { it.copy(generalLocaleLanguageTag = value) }

    override var desktopUiDockedToTray: Boolean
        get() = services.settings.value.desktopDockedToTray
        set(value) = update { it.copy(desktopDockedToTray = value) }

    override var desktopUiMinimizedToTray: Boolean
        get() = services.settings.value.desktopMinimizeToTray
        set(value) = update { it.copy(desktopMinimizeToTray = value) }

    override var desktopUiCloseOnLostFocus: Boolean
        get() = services.settings.value.desktopCloseOnLostFocus
        set(value) = update { it.copy(desktopCloseOnLostFocus = value) }

    override var desktopUiStartMinimized: Boolean
        get() = services.settings.value.desktopStartMinimized
        set(value) = update { it.copy(desktopStartMinimized = value) }

    override fun setGeneralStoredInfo(generalStoredInfo: Boolean) = update { it.copy(generalStoredInfo = generalStoredInfo) }

    override fun setCentralBaseUrl(centralBaseUrl: String) = update { it.copy(centralBaseUrl = centralBaseUrl) }

    override fun setMobilePushNotifications(mobilePushNotifications: Boolean) =
        update { it.copy(mobilePushNotifications = mobilePushNotifications) }

    override fun setUiModeSystem(uiModeSystem: Boolean) = update { it.copy(uiModeSystem = uiModeSystem) }

    /**
     * Dark becomes Light; Light and Unknown become Dark, since Unknown counts as Light.
     */
    override fun nextUiMode() =
        update { it.copy(uiMode = if (it.uiMode.known() == UiMode.Dark) UiMode.Light else UiMode.Dark) }

    override fun setUiDynamicColors(uiDynamicColors: Boolean) = update { it.copy(uiDynamicColors = uiDynamicColors) }

    override fun setUiDensity(uiDensity: Float) = update { it.copy(uiDensity = uiDensity) }

    /**
     * Writes a fresh default state instead of deleting the file, so every default value lands in
     * the file.
     */
    override fun clearSettingsForever() = update { UserSettingsState() }
}
