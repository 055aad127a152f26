/*
 * Runs sign-up, sign-in, sign-out and token refresh end to end against the SignInStandIn service,
 * whose baseUrl is written into the settings. The user function plays the browser: it fills in and
 * posts the page the program opens. awaitValue polls state that changes on other threads. The
 * session is kept in signin.json under the configuration directory, and each test checks when it
 * is written, read and deleted.
 */
package application.presentation.main.account

import application.core.Services
import application.core.account.AccountState
import application.core.account.accountState
import application.testContext
import application.testServices
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermissions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import shared.oidc.OidcClient
import shared.oidc.OidcState
import shared.oidc.Principal
import stubs.signin.SignInStandIn

class SignInJobTest {
    private val standIn = SignInStandIn()
    /**
     * Settings must point at the service before any component reads signInBaseUrl.
     */
    private val services = testServices().also { s -> s.settings.update { it.copy(signInBaseUrl = standIn.baseUrl) } }
    private val sessionFile = services.applicationDirectories.configurationDir.resolve("signin.json")

    @AfterEach
    fun stop() = standIn.close()

    /** The user in the browser: fills in the page the program opened and submits it. */
    private fun user(vararg fields: Pair<String, String>): (String) -> Unit = { pageUrl ->
        val http = HttpClient.newHttpClient()
        val page = http.send(HttpRequest.newBuilder(URI(pageUrl)).build(), HttpResponse.BodyHandlers.ofString()).body()
        val userCode = Regex("name=\"user_code\" value=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val form = (listOf("user_code" to userCode) + fields + (if ("name=\"prompt\"" in page) listOf("prompt" to "create") else emptyList()))
            .joinToString("&") { (k, v) -> "$k=" + URLEncoder.encode(v, Charsets.UTF_8) }
        http.send(
            HttpRequest.newBuilder(URI(pageUrl).resolve("/device")).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(),
            HttpResponse.BodyHandlers.ofString(),
        )
    }

    /**
     * Polls every 50 ms for up to 15 s, then returns the last value read even if it is not done,
     * so the caller's assertion reports the timeout.
     */
    private fun <T> awaitValue(read: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done(read()) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        return read()
    }

    @Test
    fun `sign up, out and in change the state, kept across a new client, membership unpaid until a test pays`() {
        var signedIn = 0
        val signUp = SignUpComponent(testContext(), services, Dispatchers.Unconfined, onSignedIn = { signedIn++ },
            browse = user("login" to "ada", "name" to "Ada L", "password" to "pw"))
        val desktop = awaitValue({ signUp.desktop.model.value }) { it is DesktopAuthModel.SignedIn }
        val principal = (services.oidcState.value as OidcState.SignedIn).principal
        assertEquals(DesktopAuthModel.SignedIn(principal), desktop)
        assertEquals("Ada L", principal.name)
        assertEquals(1, signedIn)

        val account = AccountComponent(testContext(), services, Dispatchers.Unconfined)
        // The account data carries the same id as the principal, and membership starts unpaid.
        val state = awaitValue({ account.model.value }) { it is AccountState.SignedIn } as AccountState.SignedIn
        assertEquals(principal.id, state.data.appUserId)
        assertFalse(state.isMemberOfTheClub)
        // The session file holds tokens, so it must be readable by its owner alone.
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(sessionFile.toPath())))

        // Signing out changes the shared state first, then the account model, and deletes the
        // session file.
        account.signOutButtonClicked()
        awaitValue({ services.oidcState.value }) { it == OidcState.SignedOut }
        assertEquals(AccountState.SignedOut, awaitValue({ account.model.value }) { it == AccountState.SignedOut })
        assertFalse(sessionFile.exists())

        // Signing in again with only login and password gives back the same principal.
        val signIn = SignInComponent(testContext(), services, Dispatchers.Unconfined, browse = user("login" to "ada", "password" to "pw"))
        awaitValue({ signIn.desktop.model.value }) { it is DesktopAuthModel.SignedIn }
        assertEquals(OidcState.SignedIn(principal), services.oidcState.value)
        // A new OidcClient over the same file starts signed in, so the session was written to
        // disk.
        assertEquals(OidcState.SignedIn(principal), OidcClient({ standIn.baseUrl }, sessionFile).state.value)

        // Once paid, a new AccountComponent must report membership.
        standIn.setPaid(principal.id)
        val paid = AccountComponent(testContext(), services, Dispatchers.Unconfined)
        assertEquals(true, (awaitValue({ paid.model.value }) { it is AccountState.SignedIn } as AccountState.SignedIn).isMemberOfTheClub)
    }

    @Test
    fun `a denied code ends signed out with the error, a wrong password keeps waiting until cancelled`() {
        val denied = SignInComponent(testContext(), services, Dispatchers.Unconfined, browse = user("action" to "deny"))
        // Waits until SignedOut carries an error, since a plain SignedOut can appear before the
        // answer comes back.
        assertEquals(DesktopAuthModel.SignedOut("access_denied"), awaitValue({ denied.desktop.model.value }) { (it as? DesktopAuthModel.SignedOut)?.error != null })

        var cancelled = false
        val wrong = SignInComponent(testContext(), services, Dispatchers.Unconfined, onCancelled = { cancelled = true },
            browse = user("login" to "nobody", "password" to "x"))
        // A wrong password does not end the flow; after 1.5 s the model must still be Waiting.
        awaitValue({ wrong.desktop.model.value }) { it is DesktopAuthModel.Waiting }
        Thread.sleep(1500)
        assertTrue(wrong.desktop.model.value is DesktopAuthModel.Waiting)
        // Cancel takes effect at once: SignedOut with no error, onCancelled called, and no one
        // signed in.
        wrong.desktop.cancelButtonClicked()
        assertEquals(DesktopAuthModel.SignedOut(), wrong.desktop.model.value)
        assertTrue(cancelled)
        assertEquals(OidcState.SignedOut, services.oidcState.value)
    }

    @Test
    fun `an expired access token is refreshed, a session the service no longer knows signs out`() {
        // Tokens from this service last one second, and use closes it at the end of the block.
        SignInStandIn(tokenSeconds = 1).use { short ->
            val client = OidcClient({ short.baseUrl }, sessionFile)
            runBlocking { client.signIn(signUp = true) { user("login" to "cy", "password" to "pw")(it.pageUrl) } }
            val firstToken = sessionFile.readText()
            // 1.1 s is past the token's one second, so the next request has to refresh it.
            Thread.sleep(1100)
            // Two concurrent requests on the IO dispatcher both hit the expired token; both must
            // succeed, and the client must stay signed in.
            runBlocking(Dispatchers.IO) { List(2) { async { client.authorizedGet("userinfo") } }.awaitAll() }
            assertTrue(client.state.value is OidcState.SignedIn)
            val state = runBlocking { client.accountState(client.state.value) } as AccountState.SignedIn
            assertEquals("cy", state.principal.name)
            // The refreshed tokens were written, so the file differs from its content right after
            // sign-in.
            assertTrue(sessionFile.readText() != firstToken)
        }

        // A session with tokens the service never issued.
        sessionFile.writeText("""{"accessToken":"old","refreshToken":"old","principal":{"id":"x","name":"x"}}""")
        val restarted = Services(services.applicationDirectories, services.platform, CoroutineScope(Dispatchers.Unconfined), settings = services.settings)
        // A new Services reads the file at start and reports signed in before anything is sent to
        // the service.
        assertEquals(OidcState.SignedIn(Principal("x", "x")), restarted.oidcState.value)
        val account = AccountComponent(testContext(), restarted, Dispatchers.Unconfined)
        // The account request is refused, which signs out and deletes the file.
        awaitValue({ restarted.oidcState.value }) { it == OidcState.SignedOut }
        assertEquals(AccountState.SignedOut, awaitValue({ account.model.value }) { it == AccountState.SignedOut })
        assertFalse(sessionFile.exists())
    }
}
