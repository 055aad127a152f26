package shared.resources.i18n

/**
 * The settings screen's texts.
 */
data class MainSettingsStrings(
    val settings: String = "Settings",
    val general: String = "General",
    val appearance: String = "Appearance",
    val mobile: String = "Mobile",
    val desktop: String = "Desktop",
    val dangerArea: String = "Danger area",
    val generalInstallationName: String = "Installation name",
    val generalSetAsDefaultBrowser: String = "Set as default browser",
    val generalLocaleLanguageTag: String = "Language",
    val generalStoredInfo: String = "Show stored information",
    val generalCentralBaseUrl: String = "Central base URL",
    val mobilePushNotifications: String = "Push notifications",
    val uiModeSystem: String = "Follow the system's light or dark mode",
    val uiMode: String = "Light or dark mode",
    val uiDynamicColors: String = "Dynamic colours",
    val uiDensity: String = "Density",
    val desktopDockedToTray: String = "Docked to the tray",
    val desktopMinimizeToTray: String = "Minimize to the tray",
    val desktopCloseOnLostFocus: String = "Close when the window loses focus",
    val desktopLaunchOnStartup: String = "Launch on startup",
    val desktopStartMinimized: String = "Start minimized",
    val clearSettings: String = "Clear settings",
    val clearSettingsDetail: String = "Every setting goes back to its default.",
    val clearData: String = "Clear all data",
    val clearDataDetail: String = "Every link, rule and target is deleted forever.",
)

/**
 * The languages' names in English.
 */
internal val languageNamesEn: Map<Language, String> = mapOf(Language.EN to "English", Language.DE to "German")
