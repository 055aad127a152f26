package application.presentation.main.onboarding

import application.core.Services
import application.core.platform.Platform
import application.presentation.RootComponent
import application.presentation.system.DefaultBrowserHandler
import application.presentation.system.LaunchOnStartupHandler
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import shared.oidc.OidcState
import shared.system.files.ApplicationDirectories

class OnboardingJobTest {
    private val home = Files.createTempDirectory("home").toFile()
    private val services = Services(
        applicationDirectories = ApplicationDirectories.forUser("test", home),
        platform = Platform(isDebug = true, applicationVersion = "test", machineName = "test"),
        scope = CoroutineScope(Dispatchers.Unconfined),
    )
    private var setAsDefault = 0
    private val root = RootComponent(
        componentContext = DefaultComponentContext(LifecycleRegistry()),
        services = services,
        defaultBrowserHandler = object : DefaultBrowserHandler {
            override suspend fun queryCanBeSetAsDefaultBrowser() = true
            override suspend fun queryIsDefaultBrowser() = false
            override suspend fun requestSetAsDefaultBrowser(onDone: () -> Unit) { setAsDefault++; onDone() }
        },
        launchOnStartupHandler = object : LaunchOnStartupHandler {
            override suspend fun queryCanBeLaunchedOnStartup() = false
            override suspend fun queryIsLaunchOnStartup() = false
            override suspend fun requestLaunchOnStartup(launchOnStartup: Boolean, onDone: suspend () -> Unit) = onDone()
        },
        mainContext = Dispatchers.Unconfined,
    )

    private fun browser(name: String, icon: File?) = File(home, "$name.desktop").apply {
        writeText("[Desktop Entry]\nType=Application\nName=$name\nExec=/bin/true %u\nMimeType=x-scheme-handler/https;\n" + (icon?.let { "Icon=$it\n" } ?: ""))
    }

    @Test
    fun `the pages go browser then subscribe then finish, sign in and up go to the parent`() {
        val icon = File(home, "icon.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        services.targetsRepository.discover(sequenceOf(browser("a", icon), browser("b", icon), browser("c", null)))
        val calls = mutableListOf<String>()
        val onboarding = OnboardingComponent(DefaultComponentContext(LifecycleRegistry()), services, Dispatchers.Unconfined,
            onFinished = { calls += "finished" }, onSignInClicked = { calls += "signIn" }, onSignUpClicked = { calls += "signUp" })
        fun selected() = onboarding.pages.value.let { it.items[it.selectedIndex].instance!! }

        val browserPage = selected()
        assertEquals(OnboardingPage.BROWSER, browserPage.page)
        assertEquals(listOf("a", "c"), (browserPage.model.value as OnboardingModel.Loaded).targetsDistinctByIcon.map { it.name })
        val asked = CountDownLatch(1)
        root.onRequestSetAsDefaultBrowser { browserPage.onNextPageClicked(); asked.countDown() }
        asked.await(10, TimeUnit.SECONDS)
        assertEquals(1, setAsDefault)

        val subscribePage = selected()
        assertEquals(OnboardingPage.SUBSCRIBE, subscribePage.page)
        assertEquals(OidcState.SignedOut, subscribePage.oidcState.value)
        subscribePage.onSignInClicked()
        subscribePage.onSignUpClicked()
        onboarding.onPageSelected(0)
        assertEquals(OnboardingPage.BROWSER, selected().page)
        onboarding.onPageSelected(1)
        selected().onNextPageClicked()
        assertEquals(listOf("signIn", "signUp", "finished"), calls)
    }
}
