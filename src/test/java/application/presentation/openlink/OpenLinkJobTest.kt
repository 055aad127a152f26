/*
 * Follows a link from the open-link window to a browser process and into link history. Two fake
 * browsers are desktop entries whose script writes its arguments to a log. A stored rule picks the
 * applicable browser by keyword and name pattern. Clicking that browser starts the script, records
 * the link and closes the window.
 */
package application.presentation.openlink

import application.core.links.LinkEventPayload
import application.core.rules.Rule
import application.core.rules.RuleTargetMatcherSpec
import application.core.rules.RuleUrlMatcherSpec
import application.testRoot
import application.testServices
import java.io.File
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class OpenLinkJobTest {
    private val home = Files.createTempDirectory("home").toFile()

    private val services = testServices(home)

    private val root = testRoot(services)

    private fun browser(name: String, log: File): File {
        val script = File(home, name.replace(" ", "-") + ".sh")
        // "$@" stays literal in Kotlin, so the shell writes all of the script's arguments to the
        // log.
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
        // The lambda records that the window asked to close.
        val openLink = root.openLink("file:///intranet/page") { closed = true }

        val model = openLink.model.value as OpenLinkModel.Loaded
        // The URL holds the keyword intranet and only Work Browser matches ^Work; the other
        // browser is offered separately.
        assertEquals(listOf("Work Browser"), model.applicableTargets.map { it.name })
        assertEquals(listOf("Home Browser"), model.otherTargets.map { it.name })

        openLink.onTargetClick(model.applicableTargets.single())

        val deadline = System.currentTimeMillis() + 10_000
        // The script runs as a separate process, so the log is polled for up to 10 seconds.
        while (!log.isFile && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("--new-tab file:///intranet/page", log.readText().trim())
        val links = services.linksRepository.data.value
        assertEquals(listOf("file:///intranet/page"), links.links.map { it.url })
        // The payload carries the desktop file's base name, with its hyphen, and the Name entry.
        assertEquals(LinkEventPayload.OpenedInLocalTarget("Work-Browser", "Work Browser"), links.events.single().payload)
        assertEquals(true, closed)
    }
}
