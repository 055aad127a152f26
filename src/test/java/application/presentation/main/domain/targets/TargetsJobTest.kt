/*
 * Tests TargetsComponent against targets discovered from desktop entry files written into a fresh
 * temporary home. Each fake browser's Exec runs a small shell script that logs its arguments, so
 * opening a target can be checked by reading the log file. The tests drive the list and detail
 * children, then compare the filtered list model and the repository's stored order.
 * Dispatchers.Unconfined lets each click's effect show on the next assertion.
 */
package application.presentation.main.domain.targets

import application.testContext
import application.testServices
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import shared.system.install.ownExecutable

class TargetsJobTest {
    private val home = Files.createTempDirectory("home").toFile()

    private val services = testServices(home)

    private val targets = TargetsComponent(testContext(), services, Dispatchers.Unconfined)

    private val list get() = targets.children.value.listChild!!.instance

    /**
     * Names of the targets the current filter shows; fails unless the list model is Loaded.
     */
    private val shown get() = (list.model.value as TargetsListModel.Loaded).filteredTargets.map { it.name }

    /**
     * The log defaults to a file named after the browser; the script overwrites it with "started"
     * followed by the arguments it was given.
     */
    private fun browser(name: String, log: File = File(home, "$name.log")): File {
        val script = File(home, "$name.sh")
        // "$@" stays literal here, since @ cannot start a Kotlin template, so the shell expands it
        // to the script's arguments.
        script.writeText("#!/bin/sh\necho \"started $@\" > ${log.absolutePath}\n")
        script.setExecutable(true)
        return File(home, "$name.desktop").apply {
            writeText("[Desktop Entry]\nType=Application\nName=$name\nExec=${script.absolutePath} --new-window %u\nMimeType=x-scheme-handler/https;\n")
        }
    }

    /**
     * Files are discovered in the order the names are given.
     */
    private fun discover(vararg names: String) = services.targetsRepository.discover(names.map { browser(it) }.asSequence())

    @Test
    fun `a selected target opens its browser and its detail closes on delete`() {
        val log = File(home, "opened.log")
        services.targetsRepository.discover(sequenceOf(browser("Work", log)))

        // Targets are selected by name, which also serves as the list's selected id.
        list.onTargetClicked("Work")
        val detail = targets.children.value.detailChild!!.instance
        assertEquals("Work", (list.model.value as TargetsListModel.Loaded).selectedId)
        val target = (detail.model.value as TargetDetailModel.Loaded).target
        // Opening from the detail passes no URL, so %u adds nothing and the script sees only
        // --new-window.
        detail.onOpenClicked(target)

        val deadline = System.currentTimeMillis() + 10_000
        // The browser starts as a separate process, so the test polls for up to 10 seconds until
        // the log appears.
        while (!log.isFile && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("started --new-window", log.readText().trim())

        detail.onDeleteClicked(target)
        assertNull(targets.children.value.detailChild)
        assertEquals(emptyList<String>(), shown)
    }

    @Test
    fun `disabling a target in its detail moves it from the enabled filter to the disabled one`() {
        discover("A", "B", "C")
        list.onTargetClicked("B")
        val detail = targets.children.value.detailChild!!.instance
        detail.onUpdate((detail.model.value as TargetDetailModel.Loaded).target.copy(enabled = false))

        list.onFilterEnabledClicked()
        assertEquals(listOf("A", "C"), shown)
        list.onFilterDisabledClicked()
        assertEquals(listOf("B"), shown)
        list.onFilterAllClicked()
        assertEquals(listOf("A", "B", "C"), shown)
    }

    @Test
    fun `discovery leaves out the desktop file that starts this program`() {
        val own = File(home, "own.desktop")
        // Exec points at this program's own executable, which discovery must skip.
        own.writeText("[Desktop Entry]\nType=Application\nName=Own\nExec=${ownExecutable.absolutePath} %u\nMimeType=x-scheme-handler/https;\n")
        services.targetsRepository.discover(sequenceOf(own, browser("Other")))
        assertEquals(listOf("Other"), shown)
    }

    @Test
    fun `reordering a filtered list moves the target in the stored order`() {
        discover("A", "X", "B", "C")
        // Index 1 is X, so the enabled filter shows A, B and C.
        services.targetsRepository.update(services.targetsRepository.targets.value[1].copy(enabled = false))
        list.onFilterEnabledClicked()
        val (a, b, _) = (list.model.value as TargetsListModel.Loaded).filteredTargets

        // A moves to B's place in the stored list, and X, hidden by the filter, stays ahead, which
        // gives X, B, A, C.
        list.onReorder(a, b)
        assertEquals(listOf("B", "A", "C"), shown)
        assertEquals(listOf("X", "B", "A", "C"), services.targetsRepository.targets.value.map { it.name })
    }

    @Test
    fun `the empty pane stands beside the list only in multipane`() {
        targets.onMultipaneChanged(true)
        assertEquals(TargetsComponent.Config.Empty, targets.children.value.emptyChild?.configuration)
        list.onAddTargetClicked()
        // Opening the add pane takes the place of the empty pane.
        assertNull(targets.children.value.emptyChild)
        targets.children.value.addChild!!.instance.onBackClicked()
        targets.onMultipaneChanged(false)
        assertNull(targets.children.value.emptyChild)
    }
}
