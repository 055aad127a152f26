package application.presentation.main

import application.core.Services
import application.core.storage.JsonFile
import application.presentation.main.account.AccountComponent
import application.presentation.main.account.SignInComponent
import application.presentation.main.account.SignUpComponent
import application.presentation.main.domain.DomainComponent
import application.presentation.main.help.HelpComponent
import application.presentation.main.onboarding.OnboardingComponent
import application.presentation.main.openlink.OpenLinkMainComponent
import application.presentation.main.search.SearchComponent
import application.presentation.main.settings.SettingsComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.popWhile
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import shared.oidc.OidcState

/**
 * The main window: the domain screen at the bottom of its stack, and above it onboarding (on the
 * first start, and from help), sign in and up, account, search, settings, help and the open-link
 * screen. Short messages for the user come out of [toasts].
 */
class MainComponent(
    componentContext: ComponentContext,
    private val services: Services,
    private val mainContext: CoroutineContext,
) : ComponentContext by componentContext {
    /**
     * Serializable so Decompose can save and restore the stack. Data objects and the data class
     * compare by value, which is how pushNew and bringToFront recognise a screen already in the
     * stack.
     */
    @Serializable
    private sealed interface Config {
        @Serializable data object Onboarding : Config
        @Serializable data object SignIn : Config
        @Serializable data object SignUp : Config
        @Serializable data object Account : Config
        @Serializable data object Domain : Config
        @Serializable data object Search : Config
        @Serializable data object Settings : Config
        @Serializable data object Help : Config
        @Serializable data class OpenLink(val url: String) : Config
    }

    sealed interface Child {
        class Onboarding(val component: OnboardingComponent) : Child
        class SignIn(val component: SignInComponent) : Child
        class SignUp(val component: SignUpComponent) : Child
        class Account(val component: AccountComponent) : Child
        class Domain(val component: DomainComponent) : Child
        class Search(val component: SearchComponent) : Child
        class Settings(val component: SettingsComponent) : Child
        class Help(val component: HelpComponent) : Child
        class OpenLink(val component: OpenLinkMainComponent) : Child
    }

    /**
     * Reads false when the file is missing; it turns true only when onboarding finishes.
     */
    private val onboardingDone = JsonFile(
        services.applicationDirectories.configurationDir.resolve("onboarding.json"),
        Boolean.serializer(),
    ) { false }

    /**
     * A toast emitted with no subscriber is dropped, and tryEmit returns false once 16 are waiting
     * for a slow collector, so sending a toast never suspends.
     */
    private val toastsFlow = MutableSharedFlow<String>(extraBufferCapacity = 16)

    private val navigation = StackNavigation<Config>()

    /**
     * On the first start, onboarding goes above the domain screen, so finishing it or going back
     * from it reveals the domain screen.
     */
    val childStack: Value<ChildStack<*, Child>> = childStack(
        source = navigation,
        serializer = Config.serializer(),
        initialStack = { if (onboardingDone.value) listOf(Config.Domain) else listOf(Config.Domain, Config.Onboarding) },
        handleBackButton = true,
    ) { config, context ->
        when (config) {
            // The flag is written before the pop, so a restart after finishing goes straight to
            // the domain screen.
            Config.Onboarding -> Child.Onboarding(
                OnboardingComponent(
                    context, services, mainContext,
                    onFinished = { onboardingDone.update { true }; navigation.pop() },
                    onSignInClicked = { navigation.pushNew(Config.SignIn) },
                    onSignUpClicked = { navigation.pushNew(Config.SignUp) },
                ),
            )
            // Signing in and cancelling both pop back to the screen below.
            Config.SignIn -> Child.SignIn(SignInComponent(context, services, mainContext, onSignedIn = ::onBackClicked, onCancelled = ::onBackClicked))
            Config.SignUp -> Child.SignUp(SignUpComponent(context, services, mainContext, onSignedIn = ::onBackClicked, onCancelled = ::onBackClicked))
            Config.Account -> Child.Account(AccountComponent(context, services, mainContext, onSignedOut = ::onBackClicked))
            // Each link opens a new OpenLink screen per URL, and pushNew does nothing when that
            // same URL is already on top. Sign-up uses bringToFront, so an existing sign-up screen
            // moves up instead of being added a second time.
            Config.Domain -> Child.Domain(
                DomainComponent(
                    context, services, mainContext,
                    onOpenLink = { navigation.pushNew(Config.OpenLink(it)) },
                    onSearch = ::onSearchTopBarMenuClicked,
                    onSignIn = ::onSignInTopBarMenuClicked,
                    onSignUp = { navigation.bringToFront(Config.SignUp) },
                    onAccount = ::onAccountTopBarMenuClicked,
                    onSettings = ::onSettingsTopBarMenuClicked,
                    onHelp = ::onHelpTopBarMenuClicked,
                ),
            )
            // Each choice first pops down to the domain screen, then hands it the id.
            Config.Search -> Child.Search(
                SearchComponent(
                    context, services, mainContext,
                    onLinkChosen = { id -> toDomain().onLinkSelected(id) },
                    onTargetChosen = { id -> toDomain().onTargetSelected(id) },
                    onRuleChosen = { id -> toDomain().onRuleSelected(id) },
                ),
            )
            Config.Settings -> Child.Settings(SettingsComponent(context, services))
            // From help, onboarding is pushed above it, so finishing onboarding returns to help;
            // the tutorial instead leaves help for the domain screen.
            Config.Help -> Child.Help(
                HelpComponent(
                    context, services,
                    onOnboardingClicked = { navigation.pushNew(Config.Onboarding) },
                    onTutorialClicked = { toDomain().restartTutorial() },
                    onFinished = ::onBackClicked,
                    onToast = { toastsFlow.tryEmit(it) },
                    mainContext = mainContext,
                ),
            )
            is Config.OpenLink -> Child.OpenLink(OpenLinkMainComponent(context, services, config.url, mainContext, onBack = ::onBackClicked))
        }
    }

    val toasts: Flow<String> = toastsFlow

    val oidcState: StateFlow<OidcState> = services.oidcState

    /**
     * Back to the domain screen, which is always at the bottom of the stack.
     */
    private fun toDomain(): DomainComponent {
        navigation.popWhile { it != Config.Domain }
        // Stack navigation applies at once, so after popWhile the active child is already the
        // domain screen and the cast holds.
        return (childStack.value.active.instance as Child.Domain).component
    }

    fun onBackClicked() {
        // With only the domain screen left, nothing happens, so the stack never becomes empty.
        if (childStack.value.backStack.isNotEmpty()) navigation.pop()
    }

    /**
     * bringToFront moves an existing screen of that kind to the top instead of adding a second
     * one, so each top-bar screen appears at most once in the stack.
     */
    fun onSearchTopBarMenuClicked() = navigation.bringToFront(Config.Search)

    fun onSignInTopBarMenuClicked() = navigation.bringToFront(Config.SignIn)

    fun onAccountTopBarMenuClicked() = navigation.bringToFront(Config.Account)

    fun onSettingsTopBarMenuClicked() = navigation.bringToFront(Config.Settings)

    fun onHelpTopBarMenuClicked() = navigation.bringToFront(Config.Help)
}
