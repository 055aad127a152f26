/*
 * STAND-IN for the central service, the relay between a user's installations of the program: each
 * installation registers itself with its targets, reads the user's other installations, leaves
 * links for one of them (or for one of its targets) and takes the links left for itself. The user
 * is whoever the sign-in service's `userinfo` names for the request's `Authorization: Bearer`
 * token, so it runs beside the sign-in stand-in (stubs/signin), whose URL it is given at start.
 * Everything is kept in memory and lost when it stops; it listens on localhost only. It is not
 * part of the program: it compiles with the tests only. Manual run: see README.md, "Stand-ins".
 */
package stubs.central

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The stand-in server on [port] (0: a free one) of localhost, asking [signInBaseUrl] who calls;
 * [baseUrl] is what the program's `centralBaseUrl` setting points at.
 */
class CentralStandIn(private val signInBaseUrl: String, port: Int = 0) : AutoCloseable {
    /** An installation as registered (its JSON as sent), and the links waiting for it. */
    private class Stored(var installation: JsonObject, val links: MutableList<JsonObject> = mutableListOf())

    /** By user id, then installation id, in the order of registration. */
    private val users = mutableMapOf<String, LinkedHashMap<String, Stored>>()

    private val http = HttpClient.newHttpClient()

    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", port), 0)

    val baseUrl: String get() = "http://localhost:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            try {
                val userId = userOf(exchange.requestHeaders.getFirst("Authorization"))
                val body = exchange.requestBody.readBytes().decodeToString()
                if (userId == null) {
                    exchange.respond(401, """{"error":"invalid_token"}""")
                } else {
                    // One lock for all state: the JDK server may run handlers on several threads.
                    synchronized(this) { handle(exchange, users.getOrPut(userId) { LinkedHashMap() }, body) }
                }
            } catch (e: Exception) {
                exchange.respond(500, JsonObject(mapOf("error" to JsonPrimitive(e.toString()))).toString())
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    /** The sign-in service's user id for the bearer token, or null when it does not know the token. */
    private fun userOf(authorization: String?): String? {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null
        val request = HttpRequest.newBuilder(URI.create(signInBaseUrl.trimEnd('/') + "/userinfo")).header("Authorization", authorization).build()
        val response = http.send(request, HttpResponse.BodyHandlers.ofString())
        if (response.statusCode() != 200) return null
        return Json.parseToJsonElement(response.body()).jsonObject["sub"]?.jsonPrimitive?.content
    }

    private fun handle(exchange: HttpExchange, installations: LinkedHashMap<String, Stored>, body: String) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val stored = path.getOrNull(1)?.let { installations[it] }
        when (exchange.requestMethod + " " + path.mapIndexed { i, part -> if (i == 1) "{id}" else part }.joinToString("/")) {
            "GET installations" -> exchange.respond(200, JsonArray(installations.values.map { it.installation }).toString())
            "PUT installations/{id}" -> {
                val installation = JsonObject(Json.parseToJsonElement(body).jsonObject + ("id" to JsonPrimitive(path[1])))
                if (stored == null) installations[path[1]] = Stored(installation) else stored.installation = installation
                exchange.respond(200, installation.toString())
            }
            "DELETE installations/{id}" ->
                if (installations.remove(path[1]) == null) exchange.respond(404, "{}") else exchange.respond(200, "{}")
            "POST installations/{id}/links" -> if (stored == null) {
                exchange.respond(404, "{}")
            } else {
                stored.links += Json.parseToJsonElement(body).jsonObject
                exchange.respond(200, "{}")
            }
            "POST installations/{id}/links/take" -> {
                val links = stored?.links?.toList().orEmpty()
                stored?.links?.clear()
                exchange.respond(200, JsonArray(links).toString())
            }
            else -> exchange.respond(404, """{"error":"not found"}""")
        }
    }

    private fun HttpExchange.respond(status: Int, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.write(bytes)
    }
}

/**
 * Starts the stand-in for a manual run on the port given as the first argument (7302 when none),
 * asking the sign-in service at the second argument (the sign-in stand-in's default
 * `http://localhost:7301` when none), until the process is stopped.
 */
fun main(args: Array<String>) {
    val standIn = CentralStandIn(args.getOrNull(1) ?: "http://localhost:7301", args.getOrNull(0)?.toInt() ?: 7302)
    println("Central stand-in at ${standIn.baseUrl}, users from ${args.getOrNull(1) ?: "http://localhost:7301"} (Ctrl+C stops it)")
}
