/*
 * Defines the onboarding pages, the model a page shows, and one page's component. The model
 * follows the targets repository's flow: each emission keeps only enabled targets and drops
 * repeated icons. The result is exposed as a Value that shows Loading until the first emission is
 * collected in the component's scope. The button handlers only forward to callbacks the parent
 * supplies.
 */
package application.presentation.main.onboarding

import application.core.Services
import application.core.targets.LinkTarget
import application.presentation.asValue
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.Serializable
import shared.oidc.OidcState

/**
 * The onboarding pages, in the order they are shown.
 */
@Serializable
enum class OnboardingPage {
    /**
     * Declaration order is page order; the pager starts from entries and moves by ordinal, so
     * reordering these constants reorders the onboarding.
     */
    BROWSER,
    SUBSCRIBE,
}

/**
 * What an onboarding page shows: the user's browsers, one per distinct icon.
 */
sealed interface OnboardingModel {
    data object Loading : OnboardingModel

    data class Loaded(val targetsDistinctByIcon: List<LinkTarget>) : OnboardingModel
}

/**
 * One onboarding [page]; its buttons go to the next page or to sign in or up.
 */
class OnboardingPageComponent(
    componentContext: ComponentContext,
    services: Services,
    val page: OnboardingPage,
    mainContext: CoroutineContext,
    private val onNext: () -> Unit,
    private val onSignIn: () -> Unit,
    private val onSignUp: () -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)

    /**
     * Disabled targets are dropped first. A target with no iconHash is keyed by its own id, so it
     * is always kept. Example: enabled targets with hashes a, a and null keep the first a and the
     * null one.
     */
    val model: Value<OnboardingModel> = services.targetsRepository.targets
        .map { targets -> OnboardingModel.Loaded(targets.filter { it.enabled }.distinctBy { it.iconHash ?: it.id }) }
        .asValue(OnboardingModel.Loading, scope)

    /**
     * Read straight from services; this component keeps no copy of its own.
     */
    val oidcState: StateFlow<OidcState> = services.oidcState

    /** Goes to the next page, or ends the onboarding on the last one. */
    fun onNextPageClicked() = onNext()

    /** Opens the parent's sign-in screen. */
    fun onSignInClicked() = onSignIn()

    /** Opens the parent's sign-up screen. */
    fun onSignUpClicked() = onSignUp()
}
