/*
 * Implements an OIDC client. It signs in with the device authorization grant, persists the
 * resulting session to a file and exposes whether the user is signed in. Every request goes
 * through call, which runs on the IO dispatcher and turns unexpected status codes into
 * OidcException. signIn and the refresh in withAccessToken both end in signedIn, which fetches
 * userinfo and hands the new session to save. save is the only writer of the session field, the
 * session file and the state flow, so the three change together.
 */
package shared.oidc

import io.github.oshai.kotlinlogging.KotlinLogging
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import shared.system.files.withOwnerOnlyPermissions

private val logger = KotlinLogging.logger {}

/**
 * ignoreUnknownKeys lets replies carry extra fields, such as token_type, without decoding failing.
 */
private val json = Json { ignoreUnknownKeys = true }

/**
 * The sign-in kept between runs: the service's tokens and whom they belong to.
 */
@Serializable
data class OidcSession(val accessToken: String, val refreshToken: String? = null, val principal: Principal)

/**
 * The service's answer to a device authorization request (RFC 8628): the code the user confirms
 * at [verificationUri], and how often the program may ask whether they did.
 */
@Serializable
data class DeviceAuthorization(
    @SerialName("device_code") val deviceCode: String,
    @SerialName("user_code") val userCode: String,
    @SerialName("verification_uri") val verificationUri: String,
    @SerialName("verification_uri_complete") val verificationUriComplete: String? = null,
    @SerialName("expires_in") val expiresIn: Long = 600,
    val interval: Long = 5,
) {
    /** The page to open: with the code filled in where the service offers that. */
    val pageUrl: String get() = verificationUriComplete ?: verificationUri
}

/**
 * Covers both shapes of a token endpoint reply: tokens on success, an error code on failure. Every
 * field is optional, so both decode.
 */
@Serializable
private data class TokenResponse(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    val error: String? = null,
)

/**
 * The userinfo reply: only sub is required, and name and preferred_username feed the principal's
 * display name.
 */
@Serializable
private data class UserInfo(val sub: String, val name: String? = null, @SerialName("preferred_username") val username: String? = null)

/**
 * A sign-in that the service refused or that could not finish; [message] is the service's error code
 * or the cause.
 */
class OidcException(message: String) : IOException(message)

/**
 * The program's client of the sign-in service at [baseUrl] (a setting): signs in and up with the
 * device authorization grant, keeps the session in [sessionFile] (owner-only) across restarts,
 * refreshes it and signs out.
 */
class OidcClient(
    private val baseUrl: () -> String,
    private val sessionFile: File,
    private val clientId: String = "desktop",
    private val http: HttpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build(),
) {
    /**
     * Serializes refreshes in withAccessToken, so concurrent 401 answers lead to at most one token
     * request per expired token.
     */
    private val refreshLock = Mutex()

    /**
     * Volatile because suspend calls on different threads read it while save writes it under the
     * object's monitor.
     */
    @Volatile
    private var session: OidcSession? = load()

    /**
     * Starts as SignedIn when load found a readable session, otherwise SignedOut; after that only
     * save updates it.
     */
    private val mutableState = MutableStateFlow<OidcState>(session?.let { OidcState.SignedIn(it.principal) } ?: OidcState.SignedOut)

    val state: StateFlow<OidcState> = mutableState.asStateFlow()

    /**
     * Asks the service for a device code, hands it to [onVerification] (which shows it and opens its
     * page), then polls until the user approves it there. [signUp] asks the service for its
     * sign-up page instead of the sign-in one. Cancelling the coroutine abandons the sign-in.
     */
    suspend fun signIn(signUp: Boolean = false, onVerification: (DeviceAuthorization) -> Unit): Principal {
        // With signUp true and the default client id, the form is client_id=desktop, scope=openid
        // profile and prompt=create; post URL-encodes each value.
        val request = mapOf("client_id" to clientId, "scope" to "openid profile") + (if (signUp) mapOf("prompt" to "create") else emptyMap())
        // This request allows neither 400 nor 401, so call throws on any answer outside 2xx.
        val authorization = json.decodeFromString(DeviceAuthorization.serializer(), call(post("device/code", request)).body())
        onVerification(authorization)
        // expires_in is in seconds. With the default of 600, the deadline is ten minutes after
        // onVerification returns.
        val expiresAt = System.currentTimeMillis() + authorization.expiresIn * 1000
        var interval = authorization.interval
        // The deadline is checked before each wait, so the last poll can go out up to one interval
        // after it.
        while (System.currentTimeMillis() < expiresAt) {
            // It also waits before the first poll: with interval 5, the first token request goes
            // out 5 s after the code is shown.
            delay(interval * 1000)
            val token = requestToken(
                mapOf("grant_type" to "urn:ietf:params:oauth:grant-type:device_code", "device_code" to authorization.deviceCode, "client_id" to clientId),
            )
            // requestToken accepts 400 and 401 answers, so the grant's errors arrive here as codes
            // rather than exceptions. slow_down adds 5 s to every later wait, so 5 becomes 10,
            // then 15.
            when (token.error) {
                null -> return signedIn(token)
                "authorization_pending" -> Unit
                "slow_down" -> interval += 5
                else -> throw OidcException(token.error)
            }
        }
        // Reached when the deadline passes while the answer is still pending or slowed.
        throw OidcException("expired_token")
    }

    /**
     * Forgets the session here and asks the service to revoke its tokens.
     */
    suspend fun signOut() {
        // The session is captured before save clears it, so its tokens can still be revoked
        // afterwards.
        val ended = session
        // Local sign-out comes first: state becomes SignedOut and the file is deleted even when
        // the service cannot be reached.
        save(null)
        // Revocation failures are ignored. The refresh token is revoked first, then the access
        // token.
        ended?.refreshToken?.let { token -> runCatching { call(post("revoke", mapOf("token" to token, "client_id" to clientId))) } }
        runCatching { ended?.let { call(post("revoke", mapOf("token" to it.accessToken, "client_id" to clientId))) } }
        logger.info { "Signed out" }
    }

    /**
     * GETs [path] of the service with the session's access token and returns the body; an expired
     * token is refreshed once, and a session the service no longer knows signs out.
     */
    suspend fun authorizedGet(path: String): String =
        withAccessToken { call(get(path, it), allowUnauthorized = true) }.body()

    /**
     * Makes [request] (an HTTP call to this or another service) with the session's access token;
     * when it answers 401 the token is refreshed once and [request] made again, and a session the
     * service no longer knows signs out.
     */
    suspend fun withAccessToken(request: suspend (String) -> HttpResponse<String>): HttpResponse<String> {
        // When there is no session, this fails before any request is made.
        val current = session ?: throw OidcException("signed_out")
        val response = request(current.accessToken)
        // Any answer other than 401, error codes included, goes back to the caller unchanged.
        if (response.statusCode() != 401) return response
        // One refresh at a time: a call that waited here finds the token already renewed.
        refreshLock.withLock {
            // If another caller refreshed while this one waited for the lock, the stored token
            // differs from current; this step is then skipped and the request is simply made again
            // with the new token.
            if (session?.accessToken == current.accessToken) {
                val refreshed = current.refreshToken
                    ?.let { requestToken(mapOf("grant_type" to "refresh_token", "refresh_token" to it, "client_id" to clientId)) }
                    ?.takeIf { it.error == null && it.accessToken != null }
                // A missing refresh token, an error reply or a reply without an access token all
                // end the session here.
                if (refreshed == null) {
                    logger.info { "The sign-in service no longer knows this session" }
                    save(null)
                    throw OidcException("invalid_token")
                }
                // signedIn reads userinfo again and stores the new tokens. It keeps the old
                // refresh token when the reply carries none.
                signedIn(refreshed)
            }
        }
        // The request is retried once: a second 401 throws, with no further refresh.
        return request((session ?: throw OidcException("signed_out")).accessToken).also { if (it.statusCode() == 401) throw OidcException("${it.uri()} answered 401") }
    }

    private suspend fun signedIn(token: TokenResponse): Principal {
        val accessToken = token.accessToken ?: throw OidcException("no access token")
        // userinfo is fetched with the new token. If that fails, it throws before anything is
        // saved, so the previous session stays.
        val info = json.decodeFromString(UserInfo.serializer(), call(get("userinfo", accessToken)).body())
        // The display name falls back from name to preferred_username to sub; a reply holding only
        // sub "abc" gives "abc" as both id and name.
        val principal = Principal(info.sub, info.name ?: info.username ?: info.sub)
        save(OidcSession(accessToken, token.refreshToken ?: session?.refreshToken, principal))
        logger.info { "Signed in as ${principal.name}" }
        return principal
    }

    private suspend fun requestToken(form: Map<String, String>): TokenResponse =
        json.decodeFromString(TokenResponse.serializer(), call(post("token", form), allowBadRequest = true).body())

    /**
     * baseUrl is read on every request, so a changed setting applies to the next call. Trailing
     * slashes are dropped first, so a base ending in "/" or "//" joined with "token" both give
     * base/token.
     */
    private fun url(path: String) = URI.create(baseUrl().trimEnd('/') + "/" + path)

    /**
     * Only values are URL-encoded and keys are written as they are, so keys must stay plain names
     * like those used here.
     */
    private fun post(path: String, form: Map<String, String>): HttpRequest =
        HttpRequest.newBuilder(url(path)).timeout(Duration.ofSeconds(30))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form.entries.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, Charsets.UTF_8)}" }))
            .build()

    private fun get(path: String, accessToken: String): HttpRequest =
        HttpRequest.newBuilder(url(path)).timeout(Duration.ofSeconds(30)).header("Authorization", "Bearer $accessToken").GET().build()

    /**
     * The blocking send runs on the IO dispatcher. A 2xx answer always passes; allowBadRequest
     * also passes 400 and 401, and allowUnauthorized passes 401 alone. Anything else throws
     * OidcException naming the URI and the status code.
     */
    private suspend fun call(request: HttpRequest, allowBadRequest: Boolean = false, allowUnauthorized: Boolean = false): HttpResponse<String> =
        withContext(Dispatchers.IO) {
            val response = http.send(request, HttpResponse.BodyHandlers.ofString())
            val allowed = response.statusCode() in 200..299 ||
                (allowBadRequest && response.statusCode() in 400..401) || (allowUnauthorized && response.statusCode() == 401)
            if (!allowed) throw OidcException("${request.uri()} answered ${response.statusCode()}")
            response
        }

    /**
     * Any read or decode failure, such as a corrupt file, is logged and treated as signed out; the
     * file itself is left in place.
     */
    private fun load(): OidcSession? = runCatching {
        if (sessionFile.isFile) json.decodeFromString(OidcSession.serializer(), sessionFile.readText()) else null
    }.onFailure { logger.warn(it) { "Unable to read $sessionFile, signed out" } }.getOrNull()

    /**
     * Synchronized so that two saves cannot interleave on the temporary file, the session field
     * and the state flow.
     */
    @Synchronized
    private fun save(updated: OidcSession?) {
        session = updated
        if (updated == null) {
            sessionFile.delete()
        } else {
            sessionFile.parentFile?.mkdirs()
            // Owner-only before the tokens are written, so that they are never readable by others.
            val temporary = File(sessionFile.path + ".tmp").apply { delete(); createNewFile(); withOwnerOnlyPermissions() }
            temporary.writeText(json.encodeToString(OidcSession.serializer(), updated))
            // When the rename fails, the content is copied over the target, the target gets
            // owner-only permissions itself, and the temporary file is removed.
            if (!temporary.renameTo(sessionFile)) {
                temporary.copyTo(sessionFile, overwrite = true).withOwnerOnlyPermissions()
                temporary.delete()
            }
        }
        // State is published only after the file has been written or deleted, so a collector that
        // sees SignedIn can rely on the session already being stored.
        mutableState.value = updated?.let { OidcState.SignedIn(it.principal) } ?: OidcState.SignedOut
    }
}

