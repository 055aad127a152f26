/*
 * Gathers every text the program displays into one immutable tree. Strings holds the common words
 * and one nested data class per area, and MainStrings holds one per main screen, so a screen reads
 * a path such as strings.main.links.timeline. Texts that need an argument are functions from that
 * argument to the finished text. languages looks a name up with getValue, which throws
 * NoSuchElementException for a Language missing from languageNamesEn.
 */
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
    val cancel: String = "Cancel",
    val storedInformation: String = "Stored information",
    val enable: String = "Enable",
    val disable: String = "Disable",
    val open: String = "Open",
    val generic: GenericStrings = GenericStrings(),
    val copiedToClipboard: String = "Copied to clipboard",
    val notLoggedIn: String = "Sign in to see your links.",
    val next: String = "Next",
    val skip: String = "Skip",
    val languages: (Language) -> String = { languageNamesEn.getValue(it) },
    val quit: String = "Quit",
    val later: String = "Later",
    val dateTimeFormat: DateTimeFormatStrings = DateTimeFormatStrings(),
    val qrCode: QrCodeStrings = QrCodeStrings(),
    val openLink: OpenLinkStrings = OpenLinkStrings(),
    val desktop: DesktopStrings = DesktopStrings(),
    val main: MainStrings = MainStrings(),
    val remote: RemoteStrings = RemoteStrings(),
)

/**
 * Unicode patterns: yyyy-MM-dd writes a four-digit year, then a two-digit month and a two-digit
 * day, joined by hyphens. HH:mm:ss writes a 24-hour time with two digits per field. A translation
 * changes the pattern, not the formatting code.
 */
data class DateTimeFormatStrings(
    val localDateUnicodePattern: String = "yyyy-MM-dd",
    val localTimeUnicodePattern: String = "HH:mm:ss",
)

/**
 * Texts of the QR code view; tooLong is its message for a link whose text cannot be encoded in one
 * code.
 */
data class QrCodeStrings(
    val qrCode: String = "QR code",
    val tooLong: String = "This link is too long to fit in a QR code.",
)

/**
 * Texts of the dialog that opens a link; nonApplicableTargets heads the targets listed apart from
 * the applicable ones.
 */
data class OpenLinkStrings(
    val openLink: String = "Open link",
    val clearUrl: String = "Clear URL",
    val nonApplicableTargets: String = "Other targets",
)

/**
 * Texts that only the desktop build shows.
 */
data class DesktopStrings(
    val pleaseSetAsDefaultBrowser: String = "Please choose this program as the default web browser in the system settings.",
)

/**
 * One group per main screen, nested again where a screen has parts, as links has its timeline.
 */
data class MainStrings(
    val links: MainLinksStrings = MainLinksStrings(),
    val rules: MainRulesStrings = MainRulesStrings(),
    val targets: MainTargetsStrings = MainTargetsStrings(),
    val settings: MainSettingsStrings = MainSettingsStrings(),
    val search: MainSearchStrings = MainSearchStrings(),
    val signIn: MainSignInStrings = MainSignInStrings(),
    val signUp: MainSignUpStrings = MainSignUpStrings(),
    val help: MainHelpStrings = MainHelpStrings(),
    val onboarding: MainOnboardingStrings = MainOnboardingStrings(),
    val tutorial: MainTutorialStrings = MainTutorialStrings(),
    val account: MainAccountStrings = MainAccountStrings(),
)

/**
 * Each of the three filters has its own empty-list text; incomingAccountRequired stands in place
 * of the Incoming list when no one is signed in.
 */
data class MainLinksStrings(
    val addBookmark: String = "Add bookmark",
    val removeBookmark: String = "Remove bookmark",
    val links: String = "Links",
    val link: String = "Link",
    val icon: String = "Link icon",
    val openLink: String = "Open link",
    val search: String = "Search links",
    val settings: String = "Settings",
    val deleteConfirm: String = "The link and its timeline will be deleted.",
    val filterIncoming: String = "Incoming",
    val filterBookmarks: String = "Bookmarks",
    val filterHistory: String = "History",
    val incomingAccountRequired: String = "Sign in to receive links from your other devices.",
    val incomingNone: String = "No links received from your other devices yet.",
    val bookmarkNone: String = "No bookmarks yet.",
    val historyNone: String = "No links opened yet.",
    val timeline: MainLinksTimelineStrings = MainLinksTimelineStrings(),
)

/**
 * The rules screens' texts: list, filters, add form and detail.
 */
data class MainRulesStrings(
    val add: String = "Add rule",
    val rules: String = "Rules",
    val name: String = "Name",
    val strategy: String = "Strategy",
    val regex: String = "Regular expression",
    val keywords: String = "Keywords",
    val oneKeywordPerLine: String = "One keyword per line",
    val urlMatching: String = "URL matching",
    val targetMatching: String = "Target matching",
    val target_matching_strategy_empty_hint: String = "Choose how targets are matched",
    val filterAll: String = "All",
    val filterEnabled: String = "Enabled",
    val filterDisabled: String = "Disabled",
    val allNone: String = "No rules",
    val enabledNone: String = "No enabled rules",
    val disabledNone: String = "No disabled rules",
    val deleteConfirm: String = "This rule will be deleted.",
)

/**
 * The targets screens' texts.
 */
data class MainTargetsStrings(
    val targets: String = "Targets",
    val add: String = "Add target",
    val name: String = "Name",
    val save: String = "Save",
    val filterAll: String = "All",
    val filterEnabled: String = "Enabled",
    val filterDisabled: String = "Disabled",
    val allNone: String = "No targets yet. Browsers installed on this device show up here.",
    val enabledNone: String = "No enabled targets.",
    val disabledNone: String = "No disabled targets.",
    val deleteConfirm: String = "The target will be removed from the list.",
    val deleteInstallConfirm: String = "The installation and its targets will be removed from the list.",
)

/**
 * openPage takes the address of the sign-in page and asks the user to open it themselves; waitAuth
 * is shown while the code waits for confirmation.
 */
data class MainSignInStrings(
    val signIn: String = "Sign in",
    val waitAuth: String = "Waiting for you to confirm this code in your browser…",
    val welcome: String = "Welcome",
    val openPage: (String) -> String = { "If no browser opened, go to $it" },
)

/**
 * noQuery is shown before anything is typed, and noResult when a query matches no link, target or
 * rule.
 */
data class MainSearchStrings(
    val search: String = "Search",
    val clearQuery: String = "Clear the search",
    val noQuery: String = "Type to search links, targets and rules.",
    val noResult: String = "Nothing found.",
)

/**
 * The English set has every field at its default, so another language's Strings differs from it
 * only in the fields that language sets.
 */
val EnStrings: Strings = Strings()
