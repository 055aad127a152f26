/*
 * Drives the device-code sign-in and sign-up flows for the desktop and mobile screens. Both flows
 * share runSignIn, which calls the OIDC client in a coroutine, reports the device authorization as
 * it arrives, opens its page and hands a Result to a callback; each component turns that Result
 * into its own sealed model. The desktop component starts at once and keeps its Job so that retry
 * and cancel can stop a running attempt, while the mobile one starts on click. AuthFlowsComponent
 * creates each flow lazily, and SignInComponent and SignUpComponent only set the signUp flag.
 */
package application.presentation.main.account

import application.core.Services
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import shared.oidc.DeviceAuthorization
import shared.oidc.Principal

private val logger = KotlinLogging.logger {}

/**
 * The desktop sign-in's state: not started or failed, asking the service for a code, waiting for
 * the user to approve [userCode] at [verificationUrl] in the browser, or done.
 */
sealed interface DesktopAuthModel {
    data class SignedOut(val error: String? = null) : DesktopAuthModel

    data object Requesting : DesktopAuthModel

    data class Waiting(val userCode: String, val verificationUrl: String) : DesktopAuthModel

    data class SignedIn(val principal: Principal) : DesktopAuthModel
}

/**
 * The mobile sign-in's state, as its screen shows it.
 */
sealed interface MobileAuthModel {
    data class SignedOut(val error: String? = null) : MobileAuthModel

    data object SigningIn : MobileAuthModel

    data class SignedIn(val principal: Principal) : MobileAuthModel
}

/**
 * Runs the service's device sign-in (or sign-up, [signUp]) in [scope]: [onWaiting] gets the code
 * while its page is opened with [browse]; the result or error goes to [onDone].
 */
private fun Services.runSignIn(
    scope: kotlinx.coroutines.CoroutineScope,
    signUp: Boolean,
    browse: (String) -> Unit,
    onWaiting: (DeviceAuthorization) -> Unit,
    onDone: (Result<Principal>) -> Unit,
): Job = scope.launch {
    val result = try {
        // onWaiting runs before browse, so the code is in the model before the browser opens its
        // page.
        Result.success(oidcClient.signIn(signUp) { authorization -> onWaiting(authorization); browse(authorization.pageUrl) })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logger.warn(e) { "Sign-in failed" }
        Result.failure(e)
    }
    onDone(result)
}

/**
 * The desktop flow: starts at once, shows the code while the user approves it in the browser, can
 * be cancelled ([onCancelled]) and retried; [onSignedIn] follows success.
 */
class DesktopAuthComponent(
    componentContext: ComponentContext,
    private val services: Services,
    val signUp: Boolean,
    mainContext: CoroutineContext,
    private val browse: (String) -> Unit,
    private val onSignedIn: () -> Unit,
    private val onCancelled: () -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)
    private val mutableModel = MutableValue<DesktopAuthModel>(DesktopAuthModel.SignedOut())
    /**
     * The running attempt, kept so that retry and cancel can stop it; null before the first start.
     */
    private var job: Job? = null

    val model: Value<DesktopAuthModel> = mutableModel

    init {
        // Creating the component starts the sign-in, so the desktop flow begins as soon as it is
        // first accessed.
        retryButtonClicked()
    }

    /** Starts the sign-in again, after a failure or a cancel. */
    fun retryButtonClicked() {
        // Cancelling first stops an older attempt, and its cancellation skips its onDone, so it
        // cannot overwrite the new attempt's state.
        job?.cancel()
        mutableModel.value = DesktopAuthModel.Requesting
        // Waiting shows the authorization's code and page. Success stores the principal before
        // calling onSignedIn, and a failure shows its message, or its toString when the message is
        // null.
        job = services.runSignIn(scope, signUp, browse, { mutableModel.value = DesktopAuthModel.Waiting(it.userCode, it.pageUrl) }) { result ->
            result.onSuccess { mutableModel.value = DesktopAuthModel.SignedIn(it); onSignedIn() }
                .onFailure { mutableModel.value = DesktopAuthModel.SignedOut(it.message ?: it.toString()) }
        }
    }

    /** Abandons the sign-in and leaves the screen. */
    fun cancelButtonClicked() {
        job?.cancel()
        // The model is reset before onCancelled, so it is SignedOut when the parent leaves the
        // screen.
        mutableModel.value = DesktopAuthModel.SignedOut()
        onCancelled()
    }
}

/**
 * The mobile flow: starts when the sign-in button is clicked; [onSignedIn] follows success.
 */
class MobileAuthComponent(
    componentContext: ComponentContext,
    private val services: Services,
    private val signUp: Boolean,
    mainContext: CoroutineContext,
    private val browse: (String) -> Unit,
    private val onSignedIn: () -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)
    private val mutableModel = MutableValue<MobileAuthModel>(MobileAuthModel.SignedOut())

    val model: Value<MobileAuthModel> = mutableModel

    /** Starts the sign-in: the service's page opens in the browser. */
    fun signInButtonClicked() {
        // The mobile screen has no code to show, so onWaiting does nothing and the model stays
        // SigningIn until the result arrives.
        mutableModel.value = MobileAuthModel.SigningIn
        services.runSignIn(scope, signUp, browse, {}) { result ->
            result.onSuccess { mutableModel.value = MobileAuthModel.SignedIn(it); onSignedIn() }
                .onFailure { mutableModel.value = MobileAuthModel.SignedOut(it.message ?: it.toString()) }
        }
    }
}

/**
 * The sign-in or sign-up screen's flows; only the one the platform shows is made (and, on desktop,
 * started). Sign-up uses the service's sign-up page.
 */
open class AuthFlowsComponent(
    componentContext: ComponentContext,
    services: Services,
    signUp: Boolean,
    mainContext: CoroutineContext,
    onSignedIn: () -> Unit,
    onCancelled: () -> Unit,
    browse: (String) -> Unit,
) : ComponentContext by componentContext {
    /**
     * Lazy, so only the flow that is read is created; reading desktop also starts its sign-in
     * through its init.
     */
    val desktop: DesktopAuthComponent by lazy {
        // Child contexts need distinct keys within one parent, hence the keys desktop and mobile.
        DesktopAuthComponent(childContext("desktop"), services, signUp, mainContext, browse, onSignedIn, onCancelled)
    }

    val mobile: MobileAuthComponent by lazy {
        MobileAuthComponent(childContext("mobile"), services, signUp, mainContext, browse, onSignedIn)
    }
}

/**
 * The sign-in screen.
 */
class SignInComponent(
    componentContext: ComponentContext,
    services: Services,
    mainContext: CoroutineContext,
    onSignedIn: () -> Unit = {},
    onCancelled: () -> Unit = {},
    browse: (String) -> Unit = services.platform::openUrl,
) : AuthFlowsComponent(componentContext, services, false, mainContext, onSignedIn, onCancelled, browse)

/**
 * The sign-up screen: the same flows as sign in, on the service's sign-up page.
 */
class SignUpComponent(
    componentContext: ComponentContext,
    services: Services,
    mainContext: CoroutineContext,
    onSignedIn: () -> Unit = {},
    onCancelled: () -> Unit = {},
    browse: (String) -> Unit = services.platform::openUrl,
) : AuthFlowsComponent(componentContext, services, true, mainContext, onSignedIn, onCancelled, browse)
