package application.presentation.openlink

import application.core.Services
import application.core.links.LinkEventPayload
import application.core.platform.Platform
import application.core.rules.Rule
import application.core.rules.RuleTargetMatcherSpec
import application.core.rules.RuleUrlMatcherSpec
import application.presentation.RootComponent
import application.presentation.system.DefaultBrowserHandler
import application.presentation.system.LaunchOnStartupHandler
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import shared.system.files.ApplicationDirectories

class OpenLinkJobTest {
    private val home = Files.createTempDirectory("home").toFile()

    private val services = Services(
        applicationDirectories = ApplicationDirectories.forUser("test", home),
        platform = Platform(isDebug = true, applicationVersion = "test", machineName = "test"),
        scope = CoroutineScope(Dispatchers.Unconfined),
    )

    private val root = RootComponent(
        componentContext = DefaultComponentContext(LifecycleRegistry()),
        services = services,
        defaultBrowserHandler = object : DefaultBrowserHandler {
            override suspend fun queryCanBeSetAsDefaultBrowser() = false
            override suspend fun queryIsDefaultBrowser() = false
            override suspend fun requestSetAsDefaultBrowser(onDone: () -> Unit) = onDone()
        },
        launchOnStartupHandler = object : LaunchOnStartupHandler {
            override suspend fun queryCanBeLaunchedOnStartup() = false
            override suspend fun queryIsLaunchOnStartup() = false
            override suspend fun requestLaunchOnStartup(launchOnStartup: Boolean, onDone: suspend () -> Unit) = onDone()
        },
        mainContext = Dispatchers.Unconfined,
    )

    private fun browser(name: String, log: File): File {
        val script = File(home, name.replace(" ", "-") + ".sh")
        script.writeText("#!/bin/sh\necho \"$@\" > ${log.absolutePath}\n")
        script.setExecutable(true)
        return File(home, name.replace(" ", "-") + ".desktop").apply {
            writeText(
                """
                [Desktop Entry]
                Type=Application
                Name=$name
                Exec=${script.absolutePath} --new-tab %u
                MimeType=x-scheme-handler/http;x-scheme-handler/https;
                """.trimIndent(),
            )
        }
    }

    @Test
    fun `a clicked target opens the URL and the link is recorded`() {
        val log = File(home, "opened.log")
        services.targetsRepository.discover(sequenceOf(browser("Work Browser", log), browser("Home Browser", File(home, "other.log"))))
        services.rulesRepository.add(
            Rule("r", "work", RuleUrlMatcherSpec.KeywordsSpec(listOf("intranet")), RuleTargetMatcherSpec.RegexSpec(Regex("^Work"))),
        )
        var closed = false
        val openLink = root.openLink("file:///intranet/page") { closed = true }

        val model = openLink.model.value as OpenLinkModel.Loaded
        assertEquals(listOf("Work Browser"), model.applicableTargets.map { it.name })
        assertEquals(listOf("Home Browser"), model.otherTargets.map { it.name })

        openLink.onTargetClick(model.applicableTargets.single())

        val deadline = System.currentTimeMillis() + 10_000
        while (!log.isFile && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("--new-tab file:///intranet/page", log.readText().trim())
        val links = services.linksRepository.data.value
        assertEquals(listOf("file:///intranet/page"), links.links.map { it.url })
        assertEquals(LinkEventPayload.OpenedInLocalTarget("Work-Browser", "Work Browser"), links.events.single().payload)
        assertEquals(true, closed)
    }
}
