/*
 * Hosts the domain screen's three tabs in a Decompose child stack and runs its tutorial. Switching
 * tabs brings one configuration to the front, so each tab's component lives on while another is
 * shown. The links repository's data is mapped to the incoming-links count. The tutorial state is
 * read from and written to a JSON file through JsonFile; that state both feeds tutorialState and
 * decides which tab to show for the current step. Everything that leaves the screen is forwarded
 * to the callbacks from the main window.
 */
package application.presentation.main.domain

import application.core.Services
import application.core.links.incomingLinks
import application.core.storage.JsonFile
import application.presentation.asValue
import application.presentation.componentScope
import application.presentation.main.domain.links.LinksComponent
import application.presentation.main.domain.rules.RulesComponent
import application.presentation.main.domain.targets.TargetsComponent
import application.presentation.main.domain.tutorial.TutorialComponent
import application.presentation.main.domain.tutorial.TutorialKey
import application.presentation.main.domain.tutorial.TutorialState
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import shared.oidc.OidcState

/**
 * What the domain screen shows besides its tabs: the number of incoming links for the links tab.
 */
sealed interface DomainModel {
    data object Loading : DomainModel

    data class Loaded(val incomingLinksCount: Int) : DomainModel
}

/**
 * The domain screen: links, rules and targets tabs, with its tutorial, whose progress is kept in
 * the configuration directory so that it shows on the first visit only. What leaves the screen
 * (open a link, search, sign in, account, settings, help) is handed to the main window.
 */
class DomainComponent(
    componentContext: ComponentContext,
    private val services: Services,
    private val mainContext: CoroutineContext,
    private val onOpenLink: (String) -> Unit,
    private val onSearch: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onSignUp: () -> Unit,
    private val onAccount: () -> Unit,
    private val onSettings: () -> Unit,
    private val onHelp: () -> Unit,
) : ComponentContext by componentContext, TutorialComponent {
    private val scope = componentScope(mainContext)

    /** One configuration class a tab, so that bringing one to the front keeps the others. */
    @Serializable
    private sealed interface Config {
        @Serializable
        data object Links : Config

        @Serializable
        data object Rules : Config

        @Serializable
        data object Targets : Config
    }

    sealed interface Child {
        class Links(val component: LinksComponent) : Child
        class Rules(val component: RulesComponent) : Child
        class Targets(val component: TargetsComponent) : Child
    }

    private val navigation = StackNavigation<Config>()

    val childStack: Value<ChildStack<*, Child>> = childStack(
        source = navigation,
        serializer = Config.serializer(),
        initialConfiguration = Config.Links,
    ) { config, context ->
        when (config) {
            // Only the links tab takes the outward callbacks; the rules and targets tabs need the
            // services alone.
            Config.Links -> Child.Links(LinksComponent(context, services, mainContext, onOpenLink, onSignIn, onSignUp, onSettings))
            Config.Rules -> Child.Rules(RulesComponent(context, services, mainContext))
            Config.Targets -> Child.Targets(TargetsComponent(context, services, mainContext))
        }
    }

    /**
     * Loading until the repository's data first emits, then the count of its incoming links.
     */
    val model: Value<DomainModel> = services.linksRepository.data
        .map<_, DomainModel> { DomainModel.Loaded(it.incomingLinks().size) }
        .asValue(DomainModel.Loading, scope)

    val oidcState: StateFlow<OidcState> = services.oidcState

    private val tutorial = JsonFile(
        services.applicationDirectories.configurationDir.resolve("tutorial.json"),
        TutorialState.serializer(),
    ) { TutorialState() }

    override val tutorialState: Value<TutorialState> = tutorial.state.asValue(scope)

    /**
     * This block follows childStack and tutorial in declaration order, so both exist before it
     * reads the state and switches tabs.
     */
    init {
        // A tutorial left in the middle goes on where it was, on its step's tab.
        tutorial.state.value.takeUnless { it.isDone }?.let { bringTutorialTabToFront(it.currentKey) }
    }

    fun onLinksTabClicked() = navigation.bringToFront(Config.Links)

    fun onRulesTabClicked() = navigation.bringToFront(Config.Rules)

    fun onTargetsTabClicked() = navigation.bringToFront(Config.Targets)

    fun onSearchTopBarButtonClicked() = onSearch()

    fun onSignInTopBarButtonClicked() = onSignIn()

    fun onAccountTopBarButtonClicked() = onAccount()

    fun onSettingsTopBarButtonClicked() = onSettings()

    fun onHelpTopBarButtonClicked() = onHelp()

    fun onLinkSelected(id: String) {
        // The tab is made active first so that the cast below finds that tab's child;
        // onRuleSelected and onTargetSelected follow the same pattern.
        onLinksTabClicked()
        (childStack.value.active.instance as Child.Links).component.onLinkSelected(id)
    }

    fun onRuleSelected(id: String) {
        onRulesTabClicked()
        (childStack.value.active.instance as Child.Rules).component.onRuleSelected(id)
    }

    fun onTargetSelected(id: String) {
        onTargetsTabClicked()
        (childStack.value.active.instance as Child.Targets).component.onTargetSelected(id)
    }

    /**
     * The next step; the tab that holds its element comes to the front, so that it can be revealed.
     */
    override fun onTutorialNext() {
        // Takes the key after the current one in declaration order; past the last key getOrNull
        // gives null and the tutorial is marked done. For example, with three keys and the current
        // key at ordinal 2, getOrNull(3) is null, so isDone becomes true and no tab changes.
        val state = tutorial.update { state ->
            val next = TutorialKey.entries.getOrNull(state.currentKey.ordinal + 1)
            if (next == null) state.copy(isDone = true) else state.copy(currentKey = next)
        }
        // Uses the state returned by update, so the tab follows the step just stored.
        if (!state.isDone) bringTutorialTabToFront(state.currentKey)
    }

    private fun bringTutorialTabToFront(key: TutorialKey) {
        // The tab is chosen by the key's name up to its first underscore: a name starting with
        // TARGETS_ brings the targets tab forward, and any other prefix leaves the tab as it is.
        when (key.name.substringBefore('_')) {
            "LINKS" -> onLinksTabClicked()
            "TARGETS" -> onTargetsTabClicked()
            "RULES" -> onRulesTabClicked()
        }
    }

    override fun onTutorialDone() {
        tutorial.update { it.copy(isDone = true) }
    }

    fun restartTutorial() {
        // Resetting through update does not move tabs, so the links tab is brought forward here.
        onLinksTabClicked()
        tutorial.update { TutorialState() }
    }
}
