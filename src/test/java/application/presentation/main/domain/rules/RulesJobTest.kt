/*
 * Exercises rule management end to end: RulesComponent edits rules in the repository, and the
 * root's open-link window then reads the same services to sort targets. Each test builds a fresh
 * temporary home, so the repositories start empty. Browsers are made real by writing desktop entry
 * files into that home and discovering them. Children and list models are read through getters
 * after each action, and Dispatchers.Unconfined makes the component's work finish before the next
 * assertion.
 */
package application.presentation.main.domain.rules

import application.core.rules.Rule
import application.core.rules.RuleTargetMatcherSpec
import application.core.rules.RuleUrlMatcherSpec
import application.presentation.openlink.OpenLinkModel
import application.shared.ui.main.domain.rules.RuleFormSectionsState
import application.shared.ui.main.domain.rules.TargetMatchingStrategy
import application.shared.ui.main.domain.rules.UrlMatchingStrategy
import application.shared.ui.main.domain.rules.targetMatcherSpec
import application.shared.ui.main.domain.rules.urlMatcherSpec
import application.testContext
import application.testRoot
import application.testServices
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class RulesJobTest {
    private val home = Files.createTempDirectory("home").toFile()

    private val services = testServices(home)

    private val root = testRoot(services)

    private val rules = RulesComponent(testContext(), services, Dispatchers.Unconfined)

    private val list get() = rules.children.value.listChild!!.instance

    /**
     * Names of the rules the current filter shows, in displayed order; throws if the list is not
     * Loaded.
     */
    private fun listed() = (list.model.value as RulesListModel.Loaded).filteredRules.map { it.name }

    /**
     * Both matchers use the rule's own name as their only keyword; enabled defaults to true.
     */
    private fun rule(name: String, enabled: Boolean = true) =
        Rule(name = name, urlMatcherSpec = RuleUrlMatcherSpec.KeywordsSpec(listOf(name)), targetMatcherSpec = RuleTargetMatcherSpec.KeywordsSpec(listOf(name)), enabled = enabled)

    /**
     * The file name swaps spaces for hyphens, while the Name entry keeps the display name that
     * target patterns match against.
     */
    private fun browser(name: String) = File(home, name.replace(" ", "-") + ".desktop").apply {
        writeText("[Desktop Entry]\nType=Application\nName=$name\nExec=/bin/true %u\nMimeType=x-scheme-handler/https;\n")
    }

    @Test
    fun `a rule added through the add form applies in the open-link window`() {
        services.targetsRepository.discover(sequenceOf(browser("Work Browser"), browser("Home Browser")))
        list.onAddRuleClicked()
        val form = RuleFormSectionsState().apply {
            name = "Work"
            urlMatchingStrategy = UrlMatchingStrategy.KEYWORDS
            urlMatchingKeywords = "intranet"
            targetMatchingStrategy = TargetMatchingStrategy.REGEX
            targetMatchingRegexPattern = "^Work"
        }
        // The Rule is built from the form's specs, so the form's strategies and text fields decide
        // the matchers.
        rules.children.value.addChild!!.instance.onAddClicked(
            Rule(name = form.name, urlMatcherSpec = form.urlMatcherSpec(), targetMatcherSpec = form.targetMatcherSpec()),
        )

        // A successful add closes the add pane.
        assertNull(rules.children.value.addChild)
        // The URL contains the keyword intranet, and only Work Browser matches ^Work, so it is the
        // single applicable target.
        val model = root.openLink("https://intranet.example/page") {}.model.value as OpenLinkModel.Loaded
        assertEquals(listOf("Work Browser"), model.applicableTargets.map { it.name })
    }

    @Test
    fun `the detail edits, disables and deletes the stored rule`() {
        val stored = rule("a").also(services.rulesRepository::add)
        list.onRuleClicked(stored.id)
        val detail = rules.children.value.detailChild!!.instance
        assertEquals(stored.id, (list.model.value as RulesListModel.Loaded).selectedId)

        // onUpdate stores the edited copy; the detail model then shows the new name and the
        // disabled state.
        detail.onUpdate(stored.copy(name = "b", enabled = false))
        val edited = (detail.model.value as RuleDetailModel.Started).rule
        assertEquals("b" to false, edited.name to edited.enabled)
        // The edited rule is now disabled, so the enabled filter shows nothing.
        list.onFilterEnabledClicked()
        assertEquals(emptyList<String>(), listed())

        detail.onDeleteClicked(edited)
        assertEquals(emptyList<Rule>(), services.rulesRepository.rules.value)
        assertNull(rules.children.value.detailChild)
        // With the detail closed, the empty pane takes its place.
        assertNotNull(rules.children.value.emptyChild)
    }

    @Test
    fun `filters show their rules and a move within a filter keeps the stored order`() {
        listOf(rule("a"), rule("b", enabled = false), rule("c")).forEach(services.rulesRepository::add)
        list.onFilterEnabledClicked()
        assertEquals(listOf("a", "c"), listed())
        list.onFilterDisabledClicked()
        assertEquals(listOf("b"), listed())

        list.onFilterEnabledClicked()
        val (a, c) = (list.model.value as RulesListModel.Loaded).filteredRules
        // Within the enabled filter c moves to a's place; the stored order goes from a, b, c to c,
        // a, b, which the all filter then shows.
        list.onReorder(c, a)
        assertEquals(listOf("c", "a"), listed())
        list.onFilterAllClicked()
        assertEquals(listOf("c", "a", "b"), listed())
    }
}
