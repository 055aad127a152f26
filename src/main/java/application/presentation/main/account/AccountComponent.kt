/*
 * Keeps the account screen's AccountState in step with the service's sign-in state and signs out
 * on request. The model starts as SignedOut and is replaced on each oidcState emission by the
 * state that accountState derives from it. Sign-out runs in the component's scope and calls
 * onSignedOut only once signOut has returned.
 */
package application.presentation.main.account

import application.core.Services
import application.core.account.AccountState
import application.core.account.accountState
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The account screen: the signed-in principal, their app user id and club membership, and sign
 * out, after which [onSignedOut] lets the parent leave the screen.
 */
class AccountComponent(
    componentContext: ComponentContext,
    private val services: Services,
    mainContext: CoroutineContext,
    private val onSignedOut: () -> Unit = {},
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)

    private val mutableModel = MutableValue<AccountState>(AccountState.SignedOut)

    val model: Value<AccountState> = mutableModel

    init {
        scope.launch {
            // collectLatest cancels a mapping that is still running when a newer state arrives, so
            // an older result cannot overwrite a newer one.
            services.oidcState.collectLatest { state -> mutableModel.value = services.oidcClient.accountState(state) }
        }
    }

    /** Signs out here and at the service. */
    fun signOutButtonClicked() {
        scope.launch {
            services.oidcClient.signOut()
            onSignedOut()
        }
    }
}
