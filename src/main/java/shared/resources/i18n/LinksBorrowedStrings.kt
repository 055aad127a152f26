package shared.resources.i18n

// The least of other areas' groups that the links screens and the domain's floating action
// buttons read. The sign-up, targets and rules areas bring their full groups: on merging them,
// keep theirs and delete this file.

/**
 * The sign-up screen's texts.
 */
data class MainSignUpStrings(
    val signUp: String = "Sign up",
)

/**
 * The targets screens' texts.
 */
data class MainTargetsStrings(
    val add: String = "Add target",
)

/**
 * The rules screens' texts.
 */
data class MainRulesStrings(
    val add: String = "Add rule",
)
