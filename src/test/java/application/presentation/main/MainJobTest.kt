/*
 * Drives MainComponent and its children through their public callbacks, as the UI would. All
 * Services in one test share one home, so a second main() reads what the first one stored, which
 * is how persistence across restarts is checked. JUnit creates a new instance for each test, so
 * each test starts from a fresh home, with onboarding in front.
 */
package application.presentation.main

import application.core.links.LinkEventPayload
import application.core.rules.Rule
import application.core.rules.RuleTargetMatcherSpec
import application.core.rules.RuleUrlMatcherSpec
import application.presentation.main.domain.DomainComponent
import application.presentation.main.domain.links.LinksListModel
import application.presentation.main.domain.targets.TargetsComponent
import application.presentation.main.domain.tutorial.TutorialKey
import application.presentation.main.domain.tutorial.TutorialState
import application.shared.ui.main.topbar.ActionMenuItem
import application.shared.ui.main.topbar.OverflowingActionMenu
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportRatio
import application.shared.ui.util.compose.ViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass
import application.testContext
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import application.testServices
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class MainJobTest {
    private val home = Files.createTempDirectory("home").toFile()
    private val services = testServices(home)

    /**
     * Every call builds a new MainComponent over the same services, as a restart of the program
     * would.
     */
    private fun main() = MainComponent(testContext(), services, Dispatchers.Unconfined)

    private fun MainComponent.active() = childStack.value.active.instance

    /**
     * Domain is the bottom item of the stack, so this finds it even while onboarding or another
     * screen is in front.
     */
    private fun MainComponent.domain() = (childStack.value.items.first().instance as MainComponent.Child.Domain).component

    private fun DomainComponent.activeTab() = childStack.value.active.instance

    @Test
    fun `onboarding comes first on the first start only, the top bar leads to each screen and back`() {
        val main = main()
        val onboarding = (main.active() as MainComponent.Child.Onboarding).component
        // Onboarding has two pages here: clicking next on the selected page twice finishes it and
        // brings Domain to the front.
        repeat(2) { onboarding.pages.value.let { it.items[it.selectedIndex].instance!! }.onNextPageClicked() }
        assertTrue(main.active() is MainComponent.Child.Domain)
        // A new MainComponent over the same home starts at Domain, so finishing onboarding is
        // stored.
        assertTrue(main().active() is MainComponent.Child.Domain)

        // Each top-bar click pushes a screen, so the stack becomes Domain, Search, Settings, Help.
        main.onSearchTopBarMenuClicked()
        assertTrue(main.active() is MainComponent.Child.Search)
        main.onSettingsTopBarMenuClicked()
        assertTrue(main.active() is MainComponent.Child.Settings)
        main.onHelpTopBarMenuClicked()
        val help = (main.active() as MainComponent.Child.Help).component
        help.onAboutClicked()
        // The first back leaves About inside Help, and the second leaves Help itself, so Settings
        // is in front again.
        help.navigateBack()
        help.navigateBack()
        assertTrue(main.active() is MainComponent.Child.Settings)
        // Two more backs pop Settings and Search.
        main.onBackClicked()
        main.onBackClicked()
        assertTrue(main.active() is MainComponent.Child.Domain)
        // Back on the bottom screen pops nothing, and Domain stays.
        main.onBackClicked()
        assertTrue(main.active() is MainComponent.Child.Domain)
    }

    @Test
    fun `search finds links, targets and rules, and a choice opens it on its tab`() {
        File(home, "work.desktop").writeText("[Desktop Entry]\nType=Application\nName=Work Browser\nExec=/bin/true %u\nMimeType=x-scheme-handler/https;\n")
        services.targetsRepository.discover(sequenceOf(File(home, "work.desktop")))
        // The rule's keywords do not matter here; only its name, Work pages, contains the query.
        services.rulesRepository.add(Rule("rule", "Work pages", RuleUrlMatcherSpec.KeywordsSpec(listOf("a")), RuleTargetMatcherSpec.KeywordsSpec(listOf("b"))))
        // The upper-case host checks that link search ignores case; the other link must not be
        // found.
        services.linksRepository.record("https://WORK.example/page", LinkEventPayload.OpenedLocally)
        services.linksRepository.record("https://other.example/page", LinkEventPayload.OpenedLocally)
        val main = main()
        main.onSearchTopBarMenuClicked()
        val search = (main.active() as MainComponent.Child.Search).component

        // A blank query gives no results at all, not every item.
        search.onQueryChanged("  ")
        assertTrue(search.results.value.isEmpty())
        search.onQueryChanged("work")
        val results = search.results.value
        assertEquals(listOf("https://WORK.example/page"), results.links.map { it.url })
        assertEquals(listOf("Work Browser"), results.targets.map { it.name })
        assertEquals(listOf("Work pages"), results.rules.map { it.name })

        // Choosing a target leaves Search, brings Domain back and opens the Targets tab on that
        // target's detail.
        search.onTargetSelected(results.targets.single().id)
        assertTrue(main.active() is MainComponent.Child.Domain)
        val targets = (main.domain().activeTab() as DomainComponent.Child.Targets).component
        assertEquals(TargetsComponent.Config.Detail("work"), targets.children.value.detailChild?.configuration)
    }

    @Test
    fun `a tab keeps its state while another is in front`() {
        // Back from onboarding goes straight to Domain, which is enough to reach the tabs.
        val domain = main().apply { onBackClicked() }.domain()
        val links = (domain.activeTab() as DomainComponent.Child.Links).component
        // The bookmarks filter is the state that must survive a switch to another tab.
        links.children.value.listChild!!.instance.onFilterBookmarksClicked()
        domain.onRulesTabClicked()
        domain.onLinksTabClicked()
        // The same component instance, not a rebuilt one, so its filter is kept.
        assertTrue(links === (domain.activeTab() as DomainComponent.Child.Links).component)
        val list = links.children.value.listChild!!.instance
        assertEquals(LinksListModel.ListFilter.BOOKMARKS, (list.model.value as LinksListModel.Loaded).filter)
    }

    @Test
    fun `the tutorial brings each step's tab to the front, skip ends it and help restarts it`() {
        val main = main()
        main.onBackClicked()
        val domain = main.domain()
        // A new home starts the tutorial at its first step, not done.
        assertEquals(TutorialState(TutorialKey.START, isDone = false), domain.tutorialState.value)
        // Stepping on until TARGETS_NAV must bring the Targets tab to the front.
        while (domain.tutorialState.value.currentKey != TutorialKey.TARGETS_NAV) domain.onTutorialNext()
        assertTrue(domain.activeTab() is DomainComponent.Child.Targets)
        // A fresh MainComponent shows Targets as well, so the tutorial step is stored and its tab
        // restored.
        assertTrue(main().domain().activeTab() is DomainComponent.Child.Targets)
        while (domain.tutorialState.value.currentKey != TutorialKey.RULES_ADD) domain.onTutorialNext()
        assertTrue(domain.activeTab() is DomainComponent.Child.Rules)
        // Done ends the tutorial from any step, and a restart must see it as done.
        domain.onTutorialDone()
        assertTrue(main().domain().tutorialState.value.isDone)

        main.onHelpTopBarMenuClicked()
        (main.active() as MainComponent.Child.Help).component.onTutorialClicked()
        assertTrue(main.active() is MainComponent.Child.Domain)
        assertEquals(TutorialState(), domain.tutorialState.value)
        assertTrue(domain.activeTab() is DomainComponent.Child.Links)
    }

    @Test
    fun `the top bar shows never-overflow and if-room entries as buttons and keeps always-overflow ones in its menu`() {
        // Each painter appends its title when drawn, so the list records which entries were
        // rendered as buttons.
        val drawn = mutableListOf<String>()
        fun icon(title: String) = object : Painter() {
            override val intrinsicSize = Size(24f, 24f)
            override fun DrawScope.onDraw() { drawn += title }
        }
        // One entry of each kind; Settings and Help are both if-room entries, so how they split
        // shows how much room a Medium width leaves.
        val items = listOf(
            ActionMenuItem.AlwaysOverflow("Search", icon("Search")) {},
            ActionMenuItem.NeverOverflow("Account", icon("Account"), enabled = true) {},
            ActionMenuItem.OverflowIfRoom("Settings", icon("Settings")) {},
            ActionMenuItem.OverflowIfRoom("Help", icon("Help")) {},
        )
        // An 800 by 100 image with the Medium width class. One render draws the visible buttons;
        // the overflow menu stays closed, so icons kept inside it are never drawn.
        ImageComposeScene(800, 100) {
            CompositionLocalProvider(LocalViewportSizeInfo provides ViewportSizeInfo(ViewportWidthClass.Medium, ViewportRatio.Landscape)) {
                Row { OverflowingActionMenu(items) }
            }
        }.apply { render() }.close()
        // Account (never overflow) and one if-room entry, Settings, are drawn, in list order.
        // Search, which always overflows, and Help stay in the menu.
        assertEquals(listOf("Account", "Settings"), drawn)
    }
}
