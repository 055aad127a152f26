/*
 * Runs the help section as a stack of pages whose bottom is the home list. Buttons push a page to
 * the front. navigateBack pops it, or from the home hands control to the parent's finish callback.
 * Links open through the platform on an IO coroutine in the component scope. Onboarding, tutorial
 * and toasts go up to the parent through the lambdas given at construction. The child factory
 * builds components only for the about and troubleshoot pages.
 */
package application.presentation.main.help

import application.core.Services
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushToFront
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import shared.system.os.currentOS

/**
 * Help: its home lists the help items; about, platform and troubleshoot are pages stacked on it.
 * [onOnboardingClicked], [onTutorialClicked] and [onToast] are done by the parent, and
 * [onFinished] leaves help when back is asked for on its home.
 */
class HelpComponent(
    componentContext: ComponentContext,
    private val services: Services,
    onOnboardingClicked: () -> Unit,
    onTutorialClicked: () -> Unit,
    onFinished: () -> Unit,
    onToast: (String) -> Unit,
    mainContext: CoroutineContext,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)
    /**
     * The callbacks are stored under other names because public methods with the parameters' names
     * forward to them, and constructor parameters are not visible inside methods.
     */
    private val showOnboarding = onOnboardingClicked
    private val restartTutorial = onTutorialClicked
    private val finish = onFinished
    private val toast = onToast
    /**
     * Drives the page stack; every push and pop goes through it.
     */
    private val navigation = StackNavigation<Config>()

    /** The help pages, the home at the bottom. */
    val childStack: Value<ChildStack<Config, Child>> = childStack(
        source = navigation,
        serializer = Config.serializer(),
        initialConfiguration = Config.Home,
        childFactory = ::child,
    )

    /** The operating system and kind of machine the program runs on. */
    val platformName: String = "$currentOS, ${services.platform.machineType.name.lowercase()}"

    /** The stable identifier of this installation. */
    val installationIdentifier: String get() = services.installationIdentifier

    /**
     * Home and Platform carry no component; each page that has one gets the context the stack
     * provides.
     */
    private fun child(config: Config, componentContext: ComponentContext): Child = when (config) {
        Config.Home -> Child.Home
        Config.About -> Child.About(HelpAboutComponent(componentContext, services))
        Config.Platform -> Child.Platform
        Config.Troubleshoot -> Child.Troubleshoot(HelpTroubleshootComponent(componentContext, services))
    }

    /** Opens [url] in the default browser, off the caller's thread since the system may block. */
    private fun openUrl(url: String) {
        // Each click starts its own coroutine, so two quick clicks open the page twice.
        scope.launch(Dispatchers.IO) { services.platform.openUrl(url) }
    }

    /** Steps back one help page, or leaves help from its home. */
    fun navigateBack() {
        // backStack holds the pages below the active one. Home then About gives a back stack of
        // one, so back pops to Home, and back again calls finish.
        if (childStack.value.backStack.isEmpty()) finish() else navigation.pop()
    }

    /** Shows the about page. */
    fun onAboutClicked() = navigation.pushToFront(Config.About)

    /** Shows the platform page. */
    fun onPlatformClicked() = navigation.pushToFront(Config.Platform)

    /** Shows the troubleshooting page. */
    fun onTroubleshootClicked() = navigation.pushToFront(Config.Troubleshoot)

    /** Opens the help center in the default browser. */
    fun onHelpCenterClicked(): Unit = openUrl(HelpUrls.helpCenter)

    /** Opens the contact page in the default browser. */
    fun onContactUsClicked(): Unit = openUrl(HelpUrls.contactUs)

    /** Opens the privacy policy in the default browser. */
    fun onPrivacyPolicyClicked(): Unit = openUrl(HelpUrls.privacyPolicy)

    /** Opens the terms and conditions in the default browser. */
    fun onTermsAndConditionsClicked(): Unit = openUrl(HelpUrls.termsAndConditions)

    /** Opens the release notes of [version] in the default browser. */
    fun onVersionClicked(version: String): Unit = openUrl(HelpUrls.releaseNotes(version))

    /** Shows the onboarding again. */
    fun onOnboardingClicked() = showOnboarding()

    /** Restarts the domain tutorial. */
    fun onTutorialClicked() = restartTutorial()

    /** Copies the installation identifier to the clipboard and says so in a toast. */
    fun onInstallationIdentifierClicked() {
        // Copies first, then has the parent show the localized confirmation.
        services.platform.copyToClipboard(installationIdentifier)
        toast(services.i18n.strings.main.help.installationIdentifierCopied)
    }

    /** A help page. */
    sealed interface Child {
        /** The list of help items. */
        data object Home : Child

        /** The about page. */
        class About(val component: HelpAboutComponent) : Child

        /** The platform page. */
        data object Platform : Child

        /** The troubleshooting page. */
        class Troubleshoot(val component: HelpTroubleshootComponent) : Child
    }

    /** The saved form of a help page. */
    @Serializable
    sealed interface Config {
        /**
         * Each page is an object because none needs an argument to be rebuilt from the saved
         * stack.
         */
        @Serializable
        data object Home : Config

        @Serializable
        data object About : Config

        @Serializable
        data object Platform : Config

        @Serializable
        data object Troubleshoot : Config
    }
}
