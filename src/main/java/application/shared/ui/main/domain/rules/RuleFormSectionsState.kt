/*
 * Holds the editable fields of a rule form as Compose snapshot state, seeded from an optional
 * existing Rule, and checks them. Each matcher spec becomes a strategy choice plus separate regex
 * and keyword text fields, so switching strategy keeps the text typed for the other one. Keywords
 * are edited one per line. The validity checks read the current state, so a composable that calls
 * them recomposes when the fields change.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import application.core.rules.Rule
import application.core.rules.RuleTargetMatcherSpec
import application.core.rules.RuleUrlMatcherSpec

/**
 * With a null rule the form starts blank: empty texts and both strategies at NONE.
 */
class RuleFormSectionsState(@JvmField val rule: Rule? = null) {
    var name by mutableStateOf(rule?.name ?: "")

    var urlMatchingStrategy by mutableStateOf(
        when (rule?.urlMatcherSpec) {
            // A rule without a URL matcher starts at NONE, which the validity check rejects until
            // a strategy is picked.
            null -> UrlMatchingStrategy.NONE
            is RuleUrlMatcherSpec.RegexSpec -> UrlMatchingStrategy.REGEX
            is RuleUrlMatcherSpec.KeywordsSpec -> UrlMatchingStrategy.KEYWORDS
        },
    )

    var urlMatchingRegexPattern by mutableStateOf(
        (rule?.urlMatcherSpec as? RuleUrlMatcherSpec.RegexSpec)?.regex?.pattern ?: "",
    )

    /**
     * A keywords spec holding a and b becomes the text "a\nb"; a regex spec or no spec leaves this
     * empty.
     */
    var urlMatchingKeywords by mutableStateOf(
        (rule?.urlMatcherSpec as? RuleUrlMatcherSpec.KeywordsSpec)?.keywords?.joinToString(separator = "\n") ?: "",
    )

    var targetMatchingStrategy by mutableStateOf(
        when (rule?.targetMatcherSpec) {
            null -> TargetMatchingStrategy.NONE
            is RuleTargetMatcherSpec.RegexSpec -> TargetMatchingStrategy.REGEX
            is RuleTargetMatcherSpec.KeywordsSpec -> TargetMatchingStrategy.KEYWORDS
        },
    )

    var targetMatchingRegexPattern by mutableStateOf(
        (rule?.targetMatcherSpec as? RuleTargetMatcherSpec.RegexSpec)?.regex?.pattern ?: "",
    )

    var targetMatchingKeywords by mutableStateOf(
        (rule?.targetMatcherSpec as? RuleTargetMatcherSpec.KeywordsSpec)?.keywords?.joinToString(separator = "\n") ?: "",
    )

    fun isNameValid(): Boolean {
        // Whitespace-only names such as "  " fail as well as empty ones.
        return name.isNotBlank()
    }

    fun isUrlMatchingStrategyValid(): Boolean {
        // NONE is never valid, so a strategy must be chosen, and only the chosen strategy's field
        // is checked; a regular expression must compile.
        return when (urlMatchingStrategy) {
            UrlMatchingStrategy.NONE -> false
            UrlMatchingStrategy.REGEX -> urlMatchingRegexPattern.isNotBlank() && runCatching { Regex(urlMatchingRegexPattern) }.isSuccess
            UrlMatchingStrategy.KEYWORDS -> urlMatchingKeywords.isNotBlank()
        }
    }

    fun isTargetMatchingStrategyValid(): Boolean {
        return when (targetMatchingStrategy) {
            TargetMatchingStrategy.NONE -> false
            // Same rule as the URL check: a blank pattern fails before compiling, and a pattern
            // such as "(" fails because Regex throws and runCatching turns that into failure.
            TargetMatchingStrategy.REGEX -> targetMatchingRegexPattern.isNotBlank() && runCatching { Regex(targetMatchingRegexPattern) }.isSuccess
            TargetMatchingStrategy.KEYWORDS -> targetMatchingKeywords.isNotBlank()
        }
    }
}
