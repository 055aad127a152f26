/*
 * Runs the Linux launch-on-startup and default-browser handlers against a temporary home, set
 * through the user.home property, that holds desktop files whose Exec line starts this process's
 * own executable. With one such file, that file is copied to autostart and removed again. With
 * two, both handlers leave everything as it was, and the counters record which completion
 * callbacks ran.
 */
package application.shared.ui.system

import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import shared.system.install.ownExecutable

/**
 * The Linux handlers' work on desktop files, in a home of its own: the desktop file that starts
 * this process is looked for under ~/.local/share/applications (XDG_DATA_HOME must be unset).
 */
class LinuxHandlersTest {
    /**
     * Restored after each test so that later tests in the same JVM see the real home.
     */
    private val realHome = System.getProperty("user.home")
    private val home = Files.createTempDirectory("home").toFile()
    private val applications = File(home, ".local/share/applications")
    private val autostart = File(home, ".config/autostart/own.desktop")
    private val handler = LinuxLaunchOnStartupHandler(Dispatchers.Unconfined)

    @BeforeEach
    fun setUp() {
        // assumeTrue skips the test rather than failing it when the variable is set.
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("user.home", home.path)
        applications.mkdirs()
    }

    @AfterEach
    fun tearDown() {
        System.setProperty("user.home", realHome)
    }

    private fun desktopFile(name: String) = File(applications, name).apply {
        writeText("[Desktop Entry]\nType=Application\nName=Own\nExec=\"${ownExecutable.absolutePath}\" %u\n")
    }

    @Test
    fun `launch on startup copies the own desktop file to autostart and removes it`() = runBlocking {
        val own = desktopFile("own.desktop")
        var done = 0

        handler.requestLaunchOnStartup(true) { done++ }
        assertEquals(own.readText(), autostart.readText())
        assertTrue(handler.queryIsLaunchOnStartup())

        handler.requestLaunchOnStartup(false) { done++ }
        assertFalse(autostart.exists())
        assertFalse(handler.queryIsLaunchOnStartup())
        // Each request ran its callback exactly once.
        assertEquals(2, done)
    }

    @Test
    fun `two desktop files starting this process leave autostart and the default browser alone`() = runBlocking {
        desktopFile("own.desktop")
        desktopFile("copy.desktop")
        var done = 0

        handler.requestLaunchOnStartup(true) { done++ }
        // Adding 10 tells the callbacks apart: done = 1 means the launch callback ran once and the
        // browser one never ran.
        LinuxDefaultBrowserHandler().requestSetAsDefaultBrowser { done += 10 }

        assertFalse(autostart.exists())
        assertEquals(1, done)
    }
}
