package application.shared.ui.main.domain.rules

/**
 * How the rule form matches URLs; [NONE] until the user picks one.
 */
enum class UrlMatchingStrategy { NONE, REGEX, KEYWORDS }

/**
 * How the rule form matches targets; [NONE] until the user picks one.
 */
enum class TargetMatchingStrategy { NONE, REGEX, KEYWORDS }
