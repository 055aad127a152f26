/*
 * Walks the onboarding pager from the browser page to the subscribe page and on to finish, with a
 * fake default browser handler that counts requests. The root built over the same services carries
 * the set-as-default request, and its completion callback advances the pager. The other page
 * actions are recorded through the component's callbacks.
 */
package application.presentation.main.onboarding

import application.presentation.system.DefaultBrowserHandler
import application.testContext
import application.testRoot
import application.testServices
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import shared.oidc.OidcState

class OnboardingJobTest {
    private val home = Files.createTempDirectory("home").toFile()
    private val services = testServices(home)
    /**
     * Counts calls to requestSetAsDefaultBrowser.
     */
    private var setAsDefault = 0
    private val root = testRoot(
        services,
        defaultBrowserHandler = object : DefaultBrowserHandler {
            override suspend fun queryCanBeSetAsDefaultBrowser() = true
            override suspend fun queryIsDefaultBrowser() = false
            // Counts the request and reports it done at once.
            override suspend fun requestSetAsDefaultBrowser(onDone: () -> Unit) { setAsDefault++; onDone() }
        },
    )

    private fun browser(name: String, icon: File?) = File(home, "$name.desktop").apply {
        // The Icon line is written only when an icon file is given.
        writeText("[Desktop Entry]\nType=Application\nName=$name\nExec=/bin/true %u\nMimeType=x-scheme-handler/https;\n" + (icon?.let { "Icon=$it\n" } ?: ""))
    }

    @Test
    fun `the pages go browser then subscribe then finish, sign in and up go to the parent`() {
        val icon = File(home, "icon.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // a and b share one icon file and c has none, so grouping by icon keeps a and c.
        services.targetsRepository.discover(sequenceOf(browser("a", icon), browser("b", icon), browser("c", null)))
        val calls = mutableListOf<String>()
        val onboarding = OnboardingComponent(testContext(), services, Dispatchers.Unconfined,
            onFinished = { calls += "finished" }, onSignInClicked = { calls += "signIn" }, onSignUpClicked = { calls += "signUp" })
        // The page instance at the pager's selected index; throws if it has not been created.
        fun selected() = onboarding.pages.value.let { it.items[it.selectedIndex].instance!! }

        val browserPage = selected()
        assertEquals(OnboardingPage.BROWSER, browserPage.page)
        assertEquals(listOf("a", "c"), (browserPage.model.value as OnboardingModel.Loaded).targetsDistinctByIcon.map { it.name })
        val asked = CountDownLatch(1)
        // The request's completion moves to the next page and releases the latch; the wait is
        // capped at 10 seconds.
        root.onRequestSetAsDefaultBrowser { browserPage.onNextPageClicked(); asked.countDown() }
        asked.await(10, TimeUnit.SECONDS)
        assertEquals(1, setAsDefault)

        val subscribePage = selected()
        assertEquals(OnboardingPage.SUBSCRIBE, subscribePage.page)
        assertEquals(OidcState.SignedOut, subscribePage.oidcState.value)
        subscribePage.onSignInClicked()
        subscribePage.onSignUpClicked()
        // Selecting index 0 goes back to the browser page without firing any callback.
        onboarding.onPageSelected(0)
        assertEquals(OnboardingPage.BROWSER, selected().page)
        onboarding.onPageSelected(1)
        // Next on the subscribe page ends onboarding through onFinished.
        selected().onNextPageClicked()
        assertEquals(listOf("signIn", "signUp", "finished"), calls)
    }
}
