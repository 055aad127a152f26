/*
 * Runs HelpComponent over real Services built on a temporary home. Its callbacks write their names
 * into calls, so the test can see what reaches the parent. Navigation is checked through the child
 * stack, and the troubleshoot child is reached by pushing it first. Notifications are observed by
 * collecting the services' notification flow, and the environment text and installation identifier
 * are read from the same services. The last test renders AnnotatedClickable in an offscreen
 * Compose scene.
 */
package application.presentation.main.help

import application.core.Services
import application.core.notifications.SystemNotification
import application.core.platform.Platform
import application.shared.ui.composables.AnnotatedClickable
import application.shared.ui.theme.LocalIsDark
import application.testContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ImageComposeScene
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.assertDoesNotThrow
import org.junit.jupiter.api.Test
import shared.system.files.ApplicationDirectories

/**
 * Help through its components: page navigation, the parent's calls, troubleshooting and the
 * installation identifier.
 */
class HelpJobTest {
    private val home = Files.createTempDirectory("home").toFile()
    /**
     * Built once per test instance; services(home) builds a second Services over the same
     * directory when a test needs one.
     */
    private val services = services(home)
    private val calls = mutableListOf<String>()

    /**
     * Every callback appends to calls; onToast adds the message after a prefix.
     */
    private val help = HelpComponent(
        componentContext = testContext(),
        services = services,
        onOnboardingClicked = { calls += "onboarding" },
        onTutorialClicked = { calls += "tutorial" },
        onFinished = { calls += "finished" },
        onToast = { calls += "toast: $it" },
        mainContext = Dispatchers.Unconfined,
    )

    /**
     * The version 1.2.3 given here is what the environment information test looks for.
     */
    private fun services(home: File) = Services(
        applicationDirectories = ApplicationDirectories.forUser("test", home),
        platform = Platform(isDebug = false, applicationVersion = "1.2.3", machineName = "test"),
        scope = CoroutineScope(Dispatchers.Unconfined),
    )

    /**
     * The top of the child stack, read again on every access.
     */
    private val active get() = help.childStack.value.active.instance

    @Test
    fun `back steps through the help pages before leaving help`() {
        help.onTroubleshootClicked()
        help.onAboutClicked()
        assertTrue(active is HelpComponent.Child.About)

        help.navigateBack()
        assertTrue(active is HelpComponent.Child.Troubleshoot)
        help.navigateBack()
        assertEquals(HelpComponent.Child.Home, active)
        assertEquals(emptyList<String>(), calls)

        // Back at Home leaves help through onFinished, the first callback to fire.
        help.navigateBack()
        assertEquals(listOf("finished"), calls)
    }

    @Test
    fun `onboarding and tutorial are handed to the parent`() {
        help.onOnboardingClicked()
        help.onTutorialClicked()
        assertEquals(listOf("onboarding", "tutorial"), calls)
    }

    @Test
    fun `a simulated notification with an action posts through the notification flow and its action runs`() = runBlocking {
        val received = mutableListOf<SystemNotification>()
        // Unconfined starts collecting at once, so the collector is subscribed before the clicks
        // post anything.
        val collecting = launch(Dispatchers.Unconfined) { services.notifications.systemNotifications.collect { received += it } }

        help.onTroubleshootClicked()
        val troubleshoot = (active as HelpComponent.Child.Troubleshoot).component
        troubleshoot.onSimulateSystemNotificationClicked()
        troubleshoot.onSimulateSystemNotificationActionClicked()

        val strings = services.i18n.strings.main.help
        assertEquals(listOf(strings.simulatedSystemNotification, strings.simulatedSystemNotificationWithAction), received.map { it.text })
        // The plain simulation carries no action; the second one does.
        assertEquals(null, received[0].action)
        val action = received[1].action!!
        // Performing the action posts one more notification, which is checked as the last one
        // received.
        action.onPerformed()
        assertEquals(strings.simulatedSystemNotificationActionPerformed, received.last().text)
        // Cancelling the collector lets runBlocking return, since runBlocking waits for its child
        // coroutines.
        collecting.cancel()
    }

    @Test
    fun `the environment information names the version and the directories`() {
        help.onTroubleshootClicked()
        val troubleshoot = (active as HelpComponent.Child.Troubleshoot).component
        val information = troubleshoot.buildEnvironmentInformationString()
        assertTrue("Version: 1.2.3" in information)
        assertTrue(services.applicationDirectories.dataDir.path in information)
        assertTrue(services.applicationDirectories.logDir.path in information)
    }

    @Test
    fun `the installation identifier is kept for the installation and differs between installations`() {
        val identifier = help.installationIdentifier
        // A second Services over the same home reads back the same identifier, while a fresh home
        // gets a different one.
        assertEquals(identifier, services(home).installationIdentifier)
        assertNotEquals(identifier, services(Files.createTempDirectory("other").toFile()).installationIdentifier)
    }

    @Test
    fun `a text with clickable links shows a link text that occurs twice`() {
        // The same link is passed twice, and its text occurs twice in the sentence.
        val link = AnnotatedClickable.Link(text = "terms", url = "https://example.org/terms", onClick = null)
        assertDoesNotThrow {
            // Renders into an offscreen 400 by 100 scene with the light theme flag, then closes
            // the scene; any exception during composition or drawing fails the test.
            ImageComposeScene(400, 100) {
                CompositionLocalProvider(LocalIsDark provides false) {
                    AnnotatedClickable.Text(text = "Read the terms, then sign the terms.", links = listOf(link, link))
                }
            }.apply { render() }.close()
        }
    }
}
