package shared.resources.i18n

/**
 * Texts of generic actions.
 */
data class GenericStrings(
    val back: String = "Back",
)
