/*
 * Tests applicableTargets. The function returns a pair: the enabled targets chosen by the enabled
 * rules that match the URL, and the remaining enabled targets. Both lists keep the order of the
 * target list.
 */
package application.core.rules

import application.core.targets.DesktopTargetSpec
import application.core.targets.LinkTarget
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RuleMatchingTest {
    /**
     * The name serves as both id and name, and the executable path is made from it, so each target
     * is unique by name.
     */
    private fun target(name: String, enabled: Boolean = true) = LinkTarget(name, name, DesktopTargetSpec("/bin/$name"), enabled)

    private val firefox = target("Firefox")
    private val chromium = target("Chromium")
    /**
     * Its name also contains Fire, so its absence from both lists shows that disabled targets are
     * dropped.
     */
    private val disabledFirefox = target("Firefox ESR", enabled = false)
    private val targets = listOf(firefox, chromium, disabledFirefox)

    /**
     * All rules share one id and name; only their matchers and enabled flag matter here.
     */
    private fun rule(url: RuleUrlMatcherSpec, target: RuleTargetMatcherSpec, enabled: Boolean = true) =
        Rule("id", "name", url, target, enabled)

    @Test
    fun `keywords match any keyword ignoring case, regex finds a match anywhere`() {
        val rules = listOf(rule(RuleUrlMatcherSpec.KeywordsSpec(listOf("docs", "WIKI")), RuleTargetMatcherSpec.KeywordsSpec(listOf("fire"))))
        // WIKI matches /wiki/ only if case is ignored. The target keyword fire matches Firefox the
        // same way; Chromium goes to the second list.
        assertEquals(listOf(firefox) to listOf(chromium), applicableTargets("https://example.org/wiki/x", rules, targets))

        // The URL regex needs a host ending in .test; the target regex ium$ matches Chromium.
        val regexRules = listOf(rule(RuleUrlMatcherSpec.RegexSpec(Regex("^https://[^/]*\\.test/")), RuleTargetMatcherSpec.RegexSpec(Regex("ium$"))))
        assertEquals(listOf(chromium) to listOf(firefox), applicableTargets("https://a.test/page", regexRules, targets))
        // [^/]* cannot cross a slash, so x.test in the path does not match. The first list is
        // empty and every enabled target is in the second.
        assertEquals(emptyList<LinkTarget>() to listOf(firefox, chromium), applicableTargets("https://a.org/x.test/", regexRules, targets))
    }

    @Test
    fun `disabled rules, empty keywords and disabled targets take no part`() {
        // An empty regex finds a match in any string, so this target matcher would take every
        // target.
        val everything = RuleTargetMatcherSpec.RegexSpec(Regex(""))
        val none = emptyList<LinkTarget>() to listOf(firefox, chromium)
        // The rule is disabled, so nothing is applicable even though its URL regex matches
        // everything.
        assertEquals(none, applicableTargets("https://a.org", listOf(rule(RuleUrlMatcherSpec.RegexSpec(Regex("")), everything, enabled = false)), targets))
        // A keyword list with no entries matches no URL.
        assertEquals(none, applicableTargets("https://a.org", listOf(rule(RuleUrlMatcherSpec.KeywordsSpec(emptyList()), everything)), targets))
        // The control case: the same everything-matchers in an enabled rule put both enabled
        // targets first and leave none over.
        assertEquals(listOf(firefox, chromium) to emptyList<LinkTarget>(), applicableTargets("https://a.org", listOf(rule(RuleUrlMatcherSpec.RegexSpec(Regex("")), everything)), targets))
    }
}
