package application.presentation.remote

import application.NoSystem
import application.core.Services
import application.core.links.LinkEventPayload
import application.core.platform.Platform
import application.core.rules.Rule
import application.core.rules.RuleTargetMatcherSpec
import application.core.rules.RuleUrlMatcherSpec
import application.core.targets.Installation
import application.presentation.RootComponent
import application.presentation.main.domain.DomainComponent
import application.presentation.main.domain.DomainModel
import application.presentation.main.domain.targets.TargetsComponent
import application.presentation.main.domain.targets.TargetsListModel
import application.presentation.openlink.OpenLinkModel
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import shared.data.MachineType
import shared.system.files.ApplicationDirectories
import stubs.central.CentralStandIn
import stubs.signin.SignInStandIn

class RemoteJobTest {
    private val signIn = SignInStandIn()
    private val central = CentralStandIn(signIn.baseUrl)
    private val lifecycles = mutableListOf<LifecycleRegistry>()
    /**
     * All installations share this folder: each fake browser writes <name>.log here, so browser
     * names must differ within one test or their logs overwrite each other.
     */
    private val logs = Files.createTempDirectory("logs").toFile()

    @AfterEach
    fun stop() {
        // Components go first, then central, then sign-in, which central calls on every request it
        // serves.
        lifecycles.forEach { it.destroy() }
        central.close()
        signIn.close()
    }

    private fun context() = DefaultComponentContext(LifecycleRegistry().also { lifecycles += it })

    /** An installation named [name] with its own home and browsers, signed in as the one user, its root running. */
    private fun installation(name: String, signUp: Boolean, vararg browsers: String): RootComponent {
        val home = Files.createTempDirectory(name).toFile()
        // With a 200 ms poll, a remote change shows up within a few rounds of awaitValue's 50 ms
        // checks.
        val services = Services(
            ApplicationDirectories.forUser("test", home), Platform(isDebug = true, applicationVersion = "test", machineName = name),
            CoroutineScope(Dispatchers.Unconfined), remotePollInterval = 200.milliseconds,
        )
        services.settings.update { it.copy(signInBaseUrl = signIn.baseUrl, centralBaseUrl = central.baseUrl) }
        services.targetsRepository.discover(browsers.map { browser(home, it) }.asSequence())
        // runBlocking waits for sign-in to finish while the callback plays the user approving in a
        // browser; laptop passes signUp = true and desk false, and both approve with one login.
        runBlocking { services.oidcClient.signIn(signUp) { approve(it.pageUrl) } }
        return RootComponent(context(), services, NoSystem, NoSystem, Dispatchers.Unconfined)
    }

    /** The user in the browser: approves the code of the page the program opened. */
    private fun approve(pageUrl: String) {
        // The user code is cut from the query up to the next '&'. For a page URL ending in
        // ?user_code=AB12&prompt=create, the form is user_code=AB12, then the fixed login and
        // password, then &prompt=create.
        val query = URI(pageUrl).query
        val form = "user_code=" + query.substringAfter("user_code=").substringBefore('&') + "&login=ada&password=pw" +
            (if ("prompt=create" in query) "&prompt=create" else "")
        // resolve keeps the page's scheme, host and port but replaces its path; the response is
        // never checked.
        HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI(pageUrl).resolve("/device")).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(),
            HttpResponse.BodyHandlers.ofString(),
        )
    }

    /** A browser whose script logs the arguments it is started with to `<name>.log`. */
    private fun browser(home: File, name: String): File {
        // "$@" stays literal in the Kotlin string, so the script logs all its arguments and
        // replaces the file on each start.
        val script = File(home, "$name.sh").apply { writeText("#!/bin/sh\necho \"$@\" > ${logs.absolutePath}/$name.log\n"); setExecutable(true) }
        return File(home, "$name.desktop").apply {
            // With %u replaced by the link, opening a URL logs "--new-tab <url>", the text the
            // first test expects.
            writeText("[Desktop Entry]\nType=Application\nName=$name\nExec=${script.absolutePath} --new-tab %u\nMimeType=x-scheme-handler/https;\n")
        }
    }

    /**
     * Checks read() every 50 ms until done accepts it or 15 s pass, then returns one more read()
     * without failing. A timeout therefore shows up as a mismatch in the caller's assertEquals.
     */
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done(read()) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return read()
    }

    private fun targets(services: Services) = TargetsComponent(context(), services, Dispatchers.Unconfined)

    /**
     * The cast throws while the list model is in any state other than Loaded; toMap keeps only the
     * last of two installations with the same name.
     */
    private fun remoteGroups(targets: TargetsComponent): Map<String, List<String>> =
        (targets.children.value.listChild!!.instance.model.value as TargetsListModel.Loaded)
            .filteredRemoteTargetsByInstallation.map { (installation, targets) -> installation.name to targets.map { it.name } }.toMap()

    /**
     * Unconfined starts the collector in the calling thread at once, so texts sent after this
     * returns land in the list.
     */
    private fun notifications(services: Services) = mutableListOf<String>().also { texts ->
        CoroutineScope(Dispatchers.Unconfined).launch { services.notifications.systemNotifications.collect { texts += it.text } }
    }

    @Test
    fun `each installation lists the other's targets, a link sent for a target opens there, a deleted installation is gone`() {
        val laptop = installation("laptop", signUp = true, "Laptop")
        val desk = installation("desk", signUp = false, "Work", "Home").services
        val laptopTargets = targets(laptop.services)
        assertEquals(mapOf("laptop" to listOf("Laptop")), awaitValue({ remoteGroups(targets(desk)) }) { it.isNotEmpty() })
        assertEquals(mapOf("desk" to listOf("Work", "Home")), awaitValue({ remoteGroups(laptopTargets) }) { it.isNotEmpty() })

        val notifications = notifications(desk)
        // The keyword intranet selects this rule, and its target regex ^Work matches desk's Work
        // but not Home.
        laptop.services.rulesRepository.add(Rule("r", "work", RuleUrlMatcherSpec.KeywordsSpec(listOf("intranet")), RuleTargetMatcherSpec.RegexSpec(Regex("^Work"))))
        var closed = false
        val openLink = laptop.openLink("https://intranet.example/page") { closed = true }
        val model = openLink.model.value as OpenLinkModel.Loaded
        // Built from desk's identifier, name and type so that it equals the model's map key.
        val deskInstallation = Installation(desk.installationIdentifier, "desk", MachineType.DESKTOP)
        assertEquals(mapOf(deskInstallation to listOf("Work")), model.applicableRemoteTargets.mapValues { (_, t) -> t.map { it.name } })
        assertEquals(listOf("Home"), model.otherRemoteTargets.map { it.name })

        // Sends the link through central; the view's close callback runs once the send has
        // succeeded.
        openLink.onTargetClick(model.applicableRemoteTargets.getValue(deskInstallation).single())
        assertEquals(true, awaitValue({ closed }) { it })
        assertEquals(LinkEventPayload.SentToRemoteTarget(deskInstallation.id, "desk", "Work", "Work"), laptop.services.linksRepository.data.value.events.single().payload)
        val log = File(logs, "Work.log")
        // Desk's poll takes the link and starts the Work script; read() gives null until the log
        // exists.
        assertEquals("--new-tab https://intranet.example/page", awaitValue({ log.takeIf { it.isFile }?.readText()?.trim() }) { it != null })
        assertEquals(LinkEventPayload.ReceivedFromRemoteInstallationWithTarget("Work", "Work"), desk.linksRepository.data.value.events.single().payload)
        val domain = DomainComponent(context(), desk, Dispatchers.Unconfined, {}, {}, {}, {}, {}, {}, {})
        assertEquals(DomainModel.Loaded(incomingLinksCount = 1), domain.model.value)
        assertEquals(listOf("Link received from laptop\nhttps://intranet.example/page"), notifications)

        laptopTargets.children.value.listChild!!.instance.onInstallClicked(deskInstallation)
        laptopTargets.children.value.installChild!!.instance.onDeleteClicked()
        awaitValue({ laptopTargets.children.value.installChild }) { it == null }
        // 600 ms spans three polls at the 200 ms interval set in installation().
        Thread.sleep(600) // a few polls: the central service no longer lists it
        assertEquals(emptyMap<String, List<String>>(), remoteGroups(laptopTargets))
    }

    @Test
    fun `signed out there are no other installations, a link the central service refuses stays with a notification`() {
        val laptop = installation("laptop", signUp = true, "Laptop")
        val desk = installation("desk", signUp = false, "Work").services
        // Waiting until desk sees laptop means the empty result after sign-out comes from signing
        // out.
        awaitValue({ remoteGroups(targets(desk)) }) { it.isNotEmpty() }
        runBlocking { desk.oidcClient.signOut() }
        assertEquals(emptyMap<String, List<String>>(), awaitValue({ remoteGroups(targets(desk)) }) { it.isEmpty() })

        val notifications = notifications(laptop.services)
        var closed = false
        // Central knows no installation with id gone, so it answers this send with 404.
        laptop.openLink("https://example.org") { closed = true }.onOpenRemoteLink(Installation("gone", "Old phone", MachineType.PHONE))
        assertEquals(listOf("Unable to send the link to Old phone."), awaitValue({ notifications.toList() }) { it.isNotEmpty() })
        assertEquals(false, closed)
        assertEquals(emptyList<Any>(), laptop.services.linksRepository.data.value.events)
    }
}
