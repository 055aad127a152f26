/*
 * Checks settings and system requests through RootComponent, with fake handlers standing in for
 * the default browser and launch at startup. Each start() builds new services over the same
 * temporary home, so calling it twice stands for a restart that must read back what the first run
 * stored. Values written through the root's setters are compared field by field with
 * UserSettingsState. Requests to the system are awaited by polling the root model, since the model
 * is read again after the handler reports done.
 */
package application.presentation.main.settings

import application.core.links.LinkEventPayload
import application.core.rules.Rule
import application.core.rules.RuleTargetMatcherSpec
import application.core.rules.RuleUrlMatcherSpec
import application.core.settings.UiMode
import application.core.settings.UserSettingsState
import application.presentation.RootComponent
import application.presentation.RootModel
import application.presentation.system.DefaultBrowserHandler
import application.presentation.system.LaunchOnStartupHandler
import application.testRoot
import application.testServices
import java.io.File
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import shared.resources.i18n.DeStrings

class SettingsJobTest {
    private val home = Files.createTempDirectory("home").toFile()

    /** Stands for the system: it becomes the default browser / starts with the session when asked. */
    private var isDefault = false
    private var isLaunchOnStartup = false

    /** The program as started: services over [home] and the root, as Main joins them. */
    private fun start(): RootComponent {
        // The handlers write the test's own fields, so a later start sees what an earlier one
        // requested.
        return testRoot(
            testServices(home),
            defaultBrowserHandler = object : DefaultBrowserHandler {
                override suspend fun queryCanBeSetAsDefaultBrowser() = true
                override suspend fun queryIsDefaultBrowser() = isDefault
                override suspend fun requestSetAsDefaultBrowser(onDone: () -> Unit) { isDefault = true; onDone() }
            },
            launchOnStartupHandler = object : LaunchOnStartupHandler {
                override suspend fun queryCanBeLaunchedOnStartup() = true
                override suspend fun queryIsLaunchOnStartup() = isLaunchOnStartup
                override suspend fun requestLaunchOnStartup(launchOnStartup: Boolean, onDone: suspend () -> Unit) {
                    isLaunchOnStartup = launchOnStartup
                    onDone()
                }
            },
        )
    }

    /**
     * Polls every 20 ms for up to 10 seconds until the model is Loaded and matches; otherwise
     * fails and shows the last model seen.
     */
    private fun awaitModel(root: RootComponent, predicate: (RootModel.Loaded) -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            if ((root.model.value as? RootModel.Loaded)?.let(predicate) == true) return
            Thread.sleep(20)
        }
        throw AssertionError("model not reached: ${root.model.value}")
    }

    @Test
    fun `settings are kept across a restart, switch the language and clear back to defaults`() {
        val root = start()
        // A fresh home starts from the defaults.
        assertEquals(UserSettingsState(), root.settings.value)
        root.installationName = "Laptop"
        root.generalLocaleLanguageTag = "de"
        root.setUiModeSystem(false)
        // With the system mode off, one step gives Dark, as the expected state below records.
        root.nextUiMode()
        root.setUiDensity(1.25f)
        root.desktopUiDockedToTray = true
        root.setGeneralStoredInfo(true)
        // The German strings apply as soon as the language tag is set.
        assertEquals(DeStrings, root.stringsFlow.value)

        // A second start over the same home stands for a restart.
        val restarted = start()
        val expected = UserSettingsState(
            installationName = "Laptop",
            generalLocaleLanguageTag = "de",
            generalStoredInfo = true,
            uiModeSystem = false,
            uiMode = UiMode.Dark,
            uiDensity = 1.25f,
            desktopDockedToTray = true,
        )
        assertEquals(expected, restarted.settings.value)
        assertEquals(DeStrings, restarted.stringsFlow.value)

        restarted.installationName = null
        // From Dark, the next mode is Light.
        restarted.nextUiMode()
        assertEquals(UiMode.Light, restarted.settings.value.uiMode)
        assertEquals(null, restarted.installationName)
        restarted.clearSettingsForever()
        // After clearing, yet another start is back at the defaults.
        assertEquals(UserSettingsState(), start().settings.value)
    }

    @Test
    fun `dropping all data deletes links, rules and targets`() {
        val root = start()
        val services = root.services
        val desktopFile = File(home, "browser.desktop").apply {
            writeText("[Desktop Entry]\nType=Application\nName=Browser\nExec=/bin/true %u\nMimeType=x-scheme-handler/https;\n")
        }
        services.targetsRepository.discover(sequenceOf(desktopFile))
        services.rulesRepository.add(Rule("r", "r", RuleUrlMatcherSpec.KeywordsSpec(listOf("a")), RuleTargetMatcherSpec.RegexSpec(Regex("B"))))
        services.linksRepository.record("https://example.org", LinkEventPayload.OpenedLocally)

        // One confirmation empties all three repositories.
        root.onDropAllDataConfirmed()

        assertTrue(services.targetsRepository.targets.value.isEmpty())
        assertTrue(services.rulesRepository.rules.value.isEmpty())
        assertTrue(services.linksRepository.data.value.links.isEmpty())
    }

    @Test
    fun `requests to the system are passed on and the model is read again`() {
        val root = start()
        // Waits for the first read of both handlers before asking, so the later change is a real
        // change.
        awaitModel(root) { !it.isDefaultBrowser && !it.isLaunchOnStartup }
        var done = false
        // onDone sets done; the fake calls it right after becoming the default.
        root.onRequestSetAsDefaultBrowser { done = true }
        root.onRequestLaunchOnStartup(true)
        // Both turn true only once the model has been read again after the requests.
        awaitModel(root) { it.isDefaultBrowser && it.isLaunchOnStartup }
        assertTrue(done)
    }
}
