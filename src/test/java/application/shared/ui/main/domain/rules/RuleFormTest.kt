/*
 * Checks RuleFormSectionsState's three validity checks and the matcher specs it builds from its
 * text fields, both for a blank form and for one seeded from a rule.
 */
package application.shared.ui.main.domain.rules

import application.core.rules.Rule
import application.core.rules.RuleTargetMatcherSpec
import application.core.rules.RuleUrlMatcherSpec
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RuleFormTest {
    @Test
    fun `a new form validates only with a name and both strategies filled in`() {
        val form = RuleFormSectionsState()
        assertFalse(form.isNameValid() || form.isUrlMatchingStrategyValid() || form.isTargetMatchingStrategyValid())
        // On a new form urlMatcherSpec throws IllegalStateException, so callers check validity
        // first.
        assertThrows<IllegalStateException> { form.urlMatcherSpec() }

        // A name made only of spaces is still invalid.
        form.name = "  "
        form.urlMatchingStrategy = UrlMatchingStrategy.REGEX
        // Keywords typed while REGEX is chosen do not count: the empty regex pattern keeps the URL
        // section invalid.
        form.urlMatchingKeywords = "ignored while regex is chosen"
        // Choosing KEYWORDS with no keywords leaves the target section invalid.
        form.targetMatchingStrategy = TargetMatchingStrategy.KEYWORDS
        assertFalse(form.isNameValid() || form.isUrlMatchingStrategyValid() || form.isTargetMatchingStrategyValid())

        form.name = "Work"
        form.urlMatchingRegexPattern = "^https://work\\."
        // Keywords go one per line, trimmed, with blank lines dropped: " firefox \n\n chrome "
        // gives [firefox, chrome].
        form.targetMatchingKeywords = " firefox \n\n chrome "
        assertTrue(form.isNameValid() && form.isUrlMatchingStrategyValid() && form.isTargetMatchingStrategyValid())
        assertEquals("^https://work\\.", (form.urlMatcherSpec() as RuleUrlMatcherSpec.RegexSpec).regex.pattern)
        assertEquals(RuleTargetMatcherSpec.KeywordsSpec(listOf("firefox", "chrome")), form.targetMatcherSpec())
    }

    @Test
    fun `a regular expression that does not compile leaves the form invalid until it does`() {
        val form = RuleFormSectionsState()
        form.urlMatchingStrategy = UrlMatchingStrategy.REGEX
        form.targetMatchingStrategy = TargetMatchingStrategy.REGEX
        // The Kotlin string is example followed by a lone trailing backslash, which does not
        // compile as a regex; ^Fake( has an unclosed group.
        form.urlMatchingRegexPattern = "example\\"
        form.targetMatchingRegexPattern = "^Fake("
        assertFalse(form.isUrlMatchingStrategyValid() || form.isTargetMatchingStrategyValid())

        // Validity is worked out from the current patterns, so fixing them makes both sections
        // valid.
        form.urlMatchingRegexPattern = "example\\.org"
        form.targetMatchingRegexPattern = "^Fake(fox)"
        assertTrue(form.isUrlMatchingStrategyValid() && form.isTargetMatchingStrategyValid())
        assertEquals("^Fake(fox)", (form.targetMatcherSpec() as RuleTargetMatcherSpec.RegexSpec).regex.pattern)
    }

    @Test
    fun `a form seeded from a rule shows its matchers and builds the same specs`() {
        val rule = Rule(
            name = "Work",
            urlMatcherSpec = RuleUrlMatcherSpec.KeywordsSpec(listOf("a", "b")),
            targetMatcherSpec = RuleTargetMatcherSpec.RegexSpec(Regex("^W")),
        )
        val form = RuleFormSectionsState(rule)
        // The seeded form takes the rule's strategies and shows keywords one per line: [a, b]
        // becomes a\nb.
        assertEquals(UrlMatchingStrategy.KEYWORDS to "a\nb", form.urlMatchingStrategy to form.urlMatchingKeywords)
        assertEquals(TargetMatchingStrategy.REGEX to "^W", form.targetMatchingStrategy to form.targetMatchingRegexPattern)
        assertEquals(rule.urlMatcherSpec, form.urlMatcherSpec())
    }
}
