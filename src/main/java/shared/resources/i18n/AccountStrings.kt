package shared.resources.i18n

/**
 * The onboarding pages' texts.
 */
data class MainOnboardingStrings(
    val onboarding: String = "Onboarding",
    val browserWelcome: String = "Welcome!",
    val browserAsDefault: String = "Set this program as your default browser: every link you open then comes here first.",
    val browserPick: String = "It opens each link in the browser your rules pick, or lets you pick one:",
    val browserMore: String = "Rules, bookmarks and the links you have opened are in the main window.",
    val exchangeTitle: String = "Links between your devices",
    val exchangeAccount: String = "Sign in to send links to your other devices and open theirs here.",
)

/**
 * The sign-up screen's texts.
 */
data class MainSignUpStrings(
    val signUp: String = "Sign up",
)

/**
 * The account screen's texts.
 */
data class MainAccountStrings(
    val account: String = "Account",
    val signOut: String = "Sign out",
)
