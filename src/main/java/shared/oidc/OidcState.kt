/*
 * Holds the serializable principal, which is stored inside OidcSession, and the two sign-in
 * states: SignedIn carries a principal and SignedOut is a single object.
 */
package shared.oidc

import kotlinx.serialization.Serializable

/**
 * The signed-in user, as the sign-in service names them.
 */
@Serializable
data class Principal(
    val id: String,
    val name: String,
)

/**
 * Whether the user is signed in to the sign-in service, and as whom.
 */
sealed interface OidcState {
    data class SignedIn(val principal: Principal) : OidcState

    data object SignedOut : OidcState
}
