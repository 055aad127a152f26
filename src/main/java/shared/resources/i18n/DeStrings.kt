package shared.resources.i18n

/**
 * The German texts; what is not translated here stays English.
 */
val DeStrings: Strings = Strings(
    copy = "Kopieren",
    share = "Teilen",
    confirm = "Bestätigen",
    delete = "Löschen",
    enable = "Aktivieren",
    disable = "Deaktivieren",
    quit = "Beenden",
    languages = { mapOf(Language.EN to "Englisch", Language.DE to "Deutsch").getValue(it) },
    dateTimeFormat = DateTimeFormatStrings(localDateUnicodePattern = "dd.MM.yyyy"),
    qrCode = QrCodeStrings(qrCode = "QR-Code", tooLong = "Dieser Link ist zu lang für einen QR-Code."),
    openLink = OpenLinkStrings(openLink = "Link öffnen", clearUrl = "URL leeren", nonApplicableTargets = "Andere Ziele"),
    remote = RemoteStrings(receivedLinkFrom = { "Link empfangen von $it" }, sendFailed = { "Der Link konnte nicht an $it gesendet werden." }),
    desktop = DesktopStrings(
        pleaseSetAsDefaultBrowser = "Bitte wählen Sie dieses Programm in den Systemeinstellungen als Standard-Webbrowser.",
    ),
    main = MainStrings(
        links = MainLinksStrings(addBookmark = "Lesezeichen hinzufügen"),
        signIn = MainSignInStrings(signIn = "Anmelden"),
        settings = MainSettingsStrings(
            settings = "Einstellungen",
            general = "Allgemein",
            appearance = "Darstellung",
            mobile = "Mobil",
            desktop = "Desktop",
            dangerArea = "Gefahrenbereich",
            generalInstallationName = "Name der Installation",
            generalSetAsDefaultBrowser = "Als Standardbrowser festlegen",
            generalLocaleLanguageTag = "Sprache",
            generalStoredInfo = "Gespeicherte Informationen anzeigen",
            generalCentralBaseUrl = "Basis-URL der Zentrale",
            mobilePushNotifications = "Push-Benachrichtigungen",
            uiModeSystem = "Hellen oder dunklen Modus des Systems übernehmen",
            uiMode = "Heller oder dunkler Modus",
            uiDynamicColors = "Dynamische Farben",
            uiDensity = "Dichte",
            desktopDockedToTray = "Im Infobereich angedockt",
            desktopMinimizeToTray = "In den Infobereich minimieren",
            desktopCloseOnLostFocus = "Schließen, wenn das Fenster den Fokus verliert",
            desktopLaunchOnStartup = "Beim Systemstart starten",
            desktopStartMinimized = "Minimiert starten",
            clearSettings = "Einstellungen zurücksetzen",
            clearSettingsDetail = "Alle Einstellungen kehren zu ihren Standardwerten zurück.",
            clearData = "Alle Daten löschen",
            clearDataDetail = "Alle Links, Regeln und Ziele werden endgültig gelöscht.",
        ),
    ),
)
