/*
 * Maps each supported language to its tag, flag and Strings set. fromTag compares tags exactly, so
 * "de" gives DE, while "de-DE", "DE" or null all resolve to English.
 */
package shared.resources.i18n

/**
 * The languages the program speaks, each with its BCP 47 tag, flag and texts.
 */
enum class Language(val languageTag: String, val emojiFlag: String, val strings: Strings) {
    EN("en", "\uD83C\uDDEC\uD83C\uDDE7", EnStrings),
    DE("de", "\uD83C\uDDE9\uD83C\uDDEA", DeStrings);

    companion object {
        /**
         * An unknown or missing tag falls back to English.
         */
        fun fromTag(languageTag: String?): Language = entries.firstOrNull { it.languageTag == languageTag } ?: EN
    }
}
