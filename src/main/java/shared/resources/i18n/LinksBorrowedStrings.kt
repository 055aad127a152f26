package shared.resources.i18n

// The sign-up group that the links list's sign-up button reads; the sign-up area brings its full
// group: on merging it, keep theirs and delete this file.

/**
 * The sign-up screen's texts.
 */
data class MainSignUpStrings(
    val signUp: String = "Sign up",
)
