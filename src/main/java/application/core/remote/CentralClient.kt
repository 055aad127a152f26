/*
 * An HTTP and JSON client for the central service. Every call goes through call, which builds the
 * request at the current base URL and takes the bearer token from oidcClient.withAccessToken. It
 * sends on the IO dispatcher and turns any non-2xx status into an IOException. Ids placed in paths
 * are URL-encoded as single segments.
 */
package application.core.remote

import java.io.IOException
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import shared.data.MachineType
import shared.oidc.OidcClient

/**
 * Unknown keys in the answers are ignored, so extra fields do not break decoding.
 */
private val json = Json { ignoreUnknownKeys = true }

/**
 * A target as the central service knows it: its id on its own installation and its name.
 */
@Serializable
data class CentralTarget(val id: String, val name: String)

/**
 * An installation of the user's as the central service knows it, with its enabled targets.
 */
@Serializable
data class CentralInstallation(val id: String, val name: String, val type: MachineType, val targets: List<CentralTarget> = emptyList())

/**
 * A link sent to an installation, from [fromInstallationName], for one of its targets when
 * [targetId] is set.
 */
@Serializable
data class CentralLink(
    val url: String,
    val fromInstallationId: String,
    val fromInstallationName: String,
    val targetId: String? = null,
    val targetName: String? = null,
)

/**
 * The program's client of the central service at [baseUrl] (a setting), which relays between the
 * user's installations; each call carries the sign-in access token, by which the service knows
 * the user.
 */
class CentralClient(
    private val baseUrl: () -> String,
    private val oidcClient: OidcClient,
    private val http: HttpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build(),
) {
    /** Registers this installation, or updates its name, type and targets. */
    suspend fun register(installation: CentralInstallation) {
        // A PUT to the installation's own path, so repeated calls overwrite the earlier
        // registration.
        call("PUT", "installations/${encode(installation.id)}", json.encodeToString(CentralInstallation.serializer(), installation))
    }

    /** The user's installations, this one included. */
    suspend fun installations(): List<CentralInstallation> =
        json.decodeFromString(ListSerializer(CentralInstallation.serializer()), call("GET", "installations"))

    /** Removes the installation, its targets and the links waiting for it. */
    suspend fun delete(installationId: String) {
        // Only the id is sent, and the service does the removal.
        call("DELETE", "installations/${encode(installationId)}")
    }

    /** Leaves [link] at the central service for the installation [installationId]. */
    suspend fun send(installationId: String, link: CentralLink) {
        // The link is POSTed as JSON to the receiving installation's links.
        call("POST", "installations/${encode(installationId)}/links", json.encodeToString(CentralLink.serializer(), link))
    }

    /** Takes the links waiting for the installation [installationId]; the service forgets them. */
    suspend fun receive(installationId: String): List<CentralLink> =
        json.decodeFromString(ListSerializer(CentralLink.serializer()), call("POST", "installations/${encode(installationId)}/links/take", ""))

    /**
     * A trailing slash on the base URL is dropped, so exactly one slash joins it to the path. A
     * null body sends no body, while receive passes an empty string and so sends a zero-length
     * body.
     */
    private suspend fun call(method: String, path: String, body: String? = null): String {
        val response = oidcClient.withAccessToken { token ->
            val request = HttpRequest.newBuilder(URI.create(baseUrl().trimEnd('/') + "/" + path))
                .timeout(Duration.ofSeconds(30))
                .header("Authorization", "Bearer $token")
                .header("Content-Type", "application/json")
                .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
                .build()
            // http.send blocks, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) { http.send(request, HttpResponse.BodyHandlers.ofString()) }
        }
        // For example, a 401 answer throws an IOException naming the URI and the status, and the
        // body is not read.
        if (response.statusCode() !in 200..299) throw IOException("${response.uri()} answered ${response.statusCode()}")
        return response.body()
    }

    /**
     * URLEncoder produces form encoding, where a space becomes "+". Any "+" in the input is
     * already "%2B", so the replacement touches only spaces, for example "my id" becomes
     * "my%20id".
     */
    private fun encode(segment: String) = URLEncoder.encode(segment, Charsets.UTF_8).replace("+", "%20")
}
