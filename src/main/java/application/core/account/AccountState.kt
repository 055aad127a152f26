/*
 * Turns a sign-in state into the account screen's state. When signed in, it asks the billing
 * service's subscription endpoint with the session's token and decodes the answer into a
 * membership. Cancellation passes straight through. Any other failure is logged, and the result
 * depends on whether the client has meanwhile become signed out.
 */
package application.core.account

import io.github.oshai.kotlinlogging.KotlinLogging
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import shared.oidc.OidcClient
import shared.oidc.OidcState
import shared.oidc.Principal

private val logger = KotlinLogging.logger {}

/**
 * Unknown keys in the billing answer are ignored, so extra fields do not fail decoding.
 */
private val json = Json { ignoreUnknownKeys = true }

/**
 * What the billing service knows of the signed-in user: the id it bills them under.
 */
data class AccountData(val appUserId: String)

/**
 * The account as the account screen shows it: signed out, or the principal with their club
 * membership (a paid subscription).
 */
sealed interface AccountState {
    data object SignedOut : AccountState

    data class SignedIn(val principal: Principal, val data: AccountData, val isMemberOfTheClub: Boolean) : AccountState
}

/**
 * The billing service's answer for the signed-in user: whether their club subscription is paid.
 */
@Serializable
private data class Subscription(@SerialName("app_user_id") val appUserId: String, val active: Boolean = false)

/**
 * The account for [oidcState], its membership asked from the service with the session's token. A
 * membership that cannot be read counts as not paid; a session the service refused is signed out.
 */
suspend fun OidcClient.accountState(oidcState: OidcState): AccountState = when (oidcState) {
    OidcState.SignedOut -> AccountState.SignedOut
    is OidcState.SignedIn -> try {
        // A missing "active" field decodes as false, meaning not a member.
        val subscription = json.decodeFromString(Subscription.serializer(), authorizedGet("subscription"))
        AccountState.SignedIn(oidcState.principal, AccountData(subscription.appUserId), subscription.active)
    } catch (e: Exception) {
        // Cancellation is rethrown, so a cancelled caller stops instead of being shown a not-paid
        // account.
        if (e is kotlinx.coroutines.CancellationException) throw e
        logger.warn(e) { "Unable to read the club membership" }
        // If the failure left the client signed out, the account is signed out. Otherwise it falls
        // back to the principal, with its own id as the billing id and no membership.
        if (state.value == OidcState.SignedOut) AccountState.SignedOut else AccountState.SignedIn(oidcState.principal, AccountData(oidcState.principal.id), isMemberOfTheClub = false)
    }
}
