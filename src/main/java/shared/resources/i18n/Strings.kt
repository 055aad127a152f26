package shared.resources.i18n

/**
 * Every text the program shows, grouped as the screens read them. The defaults are the English
 * texts, so [EnStrings] is simply `Strings()`; another language overrides what it translates.
 */
data class Strings(
    val appDisplayName: String = "Link Picker",
    val copy: String = "Copy",
    val share: String = "Share",
    val confirm: String = "Confirm",
    val delete: String = "Delete",
    val enable: String = "Enable",
    val disable: String = "Disable",
    val next: String = "Next",
    val later: String = "Later",
    val cancel: String = "Cancel",
    val dateTimeFormat: DateTimeFormatStrings = DateTimeFormatStrings(),
    val qrCode: QrCodeStrings = QrCodeStrings(),
    val openLink: OpenLinkStrings = OpenLinkStrings(),
    val desktop: DesktopStrings = DesktopStrings(),
    val main: MainStrings = MainStrings(),
)

data class DateTimeFormatStrings(
    val localDateUnicodePattern: String = "yyyy-MM-dd",
    val localTimeUnicodePattern: String = "HH:mm:ss",
)

data class QrCodeStrings(
    val qrCode: String = "QR code",
    val tooLong: String = "This link is too long to fit in a QR code.",
)

data class OpenLinkStrings(
    val openLink: String = "Open link",
    val clearUrl: String = "Clear URL",
    val nonApplicableTargets: String = "Other targets",
)

data class DesktopStrings(
    val pleaseSetAsDefaultBrowser: String = "Please choose this program as the default web browser in the system settings.",
)

data class MainStrings(
    val links: MainLinksStrings = MainLinksStrings(),
    val settings: MainSettingsStrings = MainSettingsStrings(),
    val signIn: MainSignInStrings = MainSignInStrings(),
    val signUp: MainSignUpStrings = MainSignUpStrings(),
    val account: MainAccountStrings = MainAccountStrings(),
    val onboarding: MainOnboardingStrings = MainOnboardingStrings(),
)

data class MainLinksStrings(
    val addBookmark: String = "Add bookmark",
)

data class MainSignInStrings(
    val signIn: String = "Sign in",
    val waitAuth: String = "Waiting for you to confirm this code in your browser…",
    val welcome: String = "Welcome",
    val openPage: (String) -> String = { "If no browser opened, go to $it" },
)

data class MainSettingsStrings(
    val mobile: String = "Mobile",
    val desktop: String = "Desktop",
    val generalSetAsDefaultBrowser: String = "Set as default browser",
)

val EnStrings: Strings = Strings()
