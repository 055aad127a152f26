/*
 * STAND-IN for two outside services that the program talks to over HTTP, so that its own sign-in
 * client can be run and tested on this machine:
 *  - the sign-in service (an OpenID Connect provider offering the device authorization grant,
 *    RFC 8628): users, sign-up, device and user codes, the page where the user approves a code,
 *    access and refresh tokens, userinfo and revocation;
 *  - the billing service's subscription check (club membership): it ALWAYS answers unpaid; only a
 *    test's own call of [SignInStandIn.setPaid] in this process makes a subscription paid, nothing
 *    reachable over HTTP can.
 * Everything is kept in memory and lost when it stops. It is not part of the program: it compiles
 * with the tests only. Manual run: see README.md, "Stand-ins".
 */
package stubs.signin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID

/**
 * The stand-in server on [port] (0: a free one) of localhost; [baseUrl] is what the program's
 * `signInBaseUrl` setting points at.
 */
class SignInStandIn(port: Int = 0, private val codeInterval: Long = 1, private val tokenSeconds: Long = 3600) : AutoCloseable {
    private class User(val id: String, val login: String, val name: String, val password: String)

    private class DeviceCode(val userCode: String, val signUp: Boolean, val expiresAt: Long) {
        var userId: String? = null
        var denied = false
        var redeemed = false
    }

    private class AccessToken(val userId: String, val expiresAt: Long)

    private val random = SecureRandom()
    private val users = mutableMapOf<String, User>()
    private val deviceCodes = mutableMapOf<String, DeviceCode>()
    private val accessTokens = mutableMapOf<String, AccessToken>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val paid = mutableSetOf<String>()

    private val server: HttpServer = HttpServer.create(InetSocketAddress("localhost", port), 0)

    val baseUrl: String get() = "http://localhost:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            // One lock for all state: the JDK server may run handlers on several threads.
            try {
                synchronized(this) { handle(exchange) }
            } catch (e: Exception) {
                exchange.respond(500, "text/plain", e.toString())
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    /**
     * Makes [userId]'s club subscription paid: for tests only, called in their own process.
     */
    @Synchronized
    fun setPaid(userId: String) {
        paid += userId
    }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val form = if (exchange.requestMethod == "POST") parse(exchange.requestBody.readBytes().decodeToString()) else emptyMap()
        val query = parse(exchange.requestURI.rawQuery.orEmpty())
        when (exchange.requestMethod + " " + exchange.requestURI.path) {
            "POST /device/code" -> deviceCode(exchange, form)
            "GET /device" -> exchange.respond(200, "text/html", page(query["user_code"].orEmpty(), query["prompt"] == "create", null))
            "POST /device" -> approve(exchange, form)
            "POST /token" -> token(exchange, form)
            "GET /userinfo" -> authorized(exchange) { user ->
                json("sub" to user.id, "name" to user.name, "preferred_username" to user.login)
            }
            "GET /subscription" -> authorized(exchange) { user -> json("app_user_id" to user.id, "active" to (user.id in paid)) }
            "POST /revoke" -> {
                form["token"]?.let { accessTokens.remove(it); refreshTokens.remove(it) }
                exchange.respond(200, "application/json", "{}")
            }
            else -> exchange.respond(404, "text/plain", "not found")
        }
    }

    private fun deviceCode(exchange: HttpExchange, form: Map<String, String>) {
        // The request's client_id and scope are ignored here, whereas RFC 8628 requires a
        // client_id from a client that does not authenticate, so any request, with or without a
        // client, gets a code.
        val signUp = form["prompt"] == "create"
        val deviceCode = secret()
        val userCode = (1..8).map { "BCDFGHJKLMNPQRSTVWXZ"[random.nextInt(20)] }.joinToString("").chunked(4).joinToString("-")
        deviceCodes[deviceCode] = DeviceCode(userCode, signUp, System.currentTimeMillis() + 600_000)
        val page = "$baseUrl/device"
        val complete = "$page?user_code=$userCode" + if (signUp) "&prompt=create" else ""
        exchange.respond(
            200, "application/json",
            json("device_code" to deviceCode, "user_code" to userCode, "verification_uri" to page,
                "verification_uri_complete" to complete, "expires_in" to 600, "interval" to codeInterval),
        )
    }

    /** The approval form's answer: signs the user in (or up) and approves or denies the code. */
    private fun approve(exchange: HttpExchange, form: Map<String, String>) {
        val userCode = form["user_code"].orEmpty().uppercase()
        val code = deviceCodes.values.find { it.userCode == userCode && it.expiresAt > System.currentTimeMillis() && it.userId == null && !it.denied }
        val signUp = form["prompt"] == "create"
        val login = form["login"].orEmpty().trim()
        val password = form["password"].orEmpty()
        val error = when {
            code == null -> "This code is unknown or expired."
            form["action"] == "deny" -> { code.denied = true; null }
            login.isEmpty() || password.isEmpty() -> "Enter a user name and a password."
            signUp && login in users -> "This user name is taken."
            signUp -> { users[login] = User(UUID.randomUUID().toString(), login, form["name"].orEmpty().ifBlank { login }, password); null }
            users[login]?.password != password -> "Wrong user name or password."
            else -> null
        }
        if (error != null) return exchange.respond(400, "text/html", page(userCode, signUp, error))
        if (code!!.denied) return exchange.respond(200, "text/html", "<p>Access denied. You can close this page.</p>")
        code.userId = users.getValue(login).id
        exchange.respond(200, "text/html", "<p>Signed in as ${escape(login)}. You can close this page and return to the program.</p>")
    }

    private fun token(exchange: HttpExchange, form: Map<String, String>) {
        // No client is checked on this endpoint either: client_id is never read, while RFC 8628
        // requires it in a device-code token request.
        val userId: String = when (form["grant_type"]) {
            "urn:ietf:params:oauth:grant-type:device_code" -> {
                val code = deviceCodes[form["device_code"]] ?: return exchange.respond(400, "application/json", json("error" to "invalid_grant"))
                // Polling faster than the advertised interval is never answered with slow_down
                // here, unlike an RFC 8628 server, which may send it and then expects the client
                // to poll five seconds more slowly.
                when {
                    code.denied -> return exchange.respond(400, "application/json", json("error" to "access_denied"))
                    code.expiresAt < System.currentTimeMillis() -> return exchange.respond(400, "application/json", json("error" to "expired_token"))
                    code.userId == null -> return exchange.respond(400, "application/json", json("error" to "authorization_pending"))
                    code.redeemed -> return exchange.respond(400, "application/json", json("error" to "invalid_grant"))
                }
                code.redeemed = true
                code.userId!!
            }
            "refresh_token" -> refreshTokens.remove(form["refresh_token"]) ?: return exchange.respond(400, "application/json", json("error" to "invalid_grant"))
            else -> return exchange.respond(400, "application/json", json("error" to "unsupported_grant_type"))
        }
        val access = secret()
        val refresh = secret()
        accessTokens[access] = AccessToken(userId, System.currentTimeMillis() + tokenSeconds * 1000)
        refreshTokens[refresh] = userId
        exchange.respond(
            200, "application/json",
            json("access_token" to access, "token_type" to "Bearer", "expires_in" to tokenSeconds, "refresh_token" to refresh),
        )
    }

    private fun authorized(exchange: HttpExchange, answer: (User) -> String) {
        // Only the exact prefix "Bearer " is stripped, so a lowercase scheme is not recognised and
        // the whole header is looked up as the token, while HTTP treats the scheme name
        // case-insensitively.
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = accessTokens[token]?.takeIf { it.expiresAt > System.currentTimeMillis() }?.let { t -> users.values.find { it.id == t.userId } }
        if (user == null) exchange.respond(401, "application/json", json("error" to "invalid_token")) else exchange.respond(200, "application/json", answer(user))
    }

    private fun page(userCode: String, signUp: Boolean, error: String?): String = """
        <!DOCTYPE html><html><head><meta charset="utf-8"><title>${if (signUp) "Sign up" else "Sign in"}</title></head><body>
        <h1>${if (signUp) "Create an account" else "Sign in"}</h1>
        ${error?.let { "<p style=\"color:red\">${escape(it)}</p>" } ?: ""}
        <form method="post" action="/device">
        <p><label>Code <input name="user_code" value="${escape(userCode)}"></label></p>
        <p><label>User name <input name="login"></label></p>
        ${if (signUp) "<p><label>Display name <input name=\"name\"></label></p><input type=\"hidden\" name=\"prompt\" value=\"create\">" else ""}
        <p><label>Password <input type="password" name="password"></label></p>
        <p><button name="action" value="approve">${if (signUp) "Sign up" else "Sign in"}</button> <button name="action" value="deny">Deny</button></p>
        </form></body></html>
    """.trimIndent()

    private fun secret(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also(random::nextBytes))

    private fun parse(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
    }

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun json(vararg fields: Pair<String, Any>): String = fields.joinToString(",", "{", "}") { (key, value) ->
        "\"$key\":" + if (value is String) "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"" else value.toString()
    }

    private fun HttpExchange.respond(status: Int, contentType: String, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.set("Content-Type", "$contentType; charset=utf-8")
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.write(bytes)
    }
}

/**
 * Starts the stand-in for a manual run on the port given as the first argument (7301, the
 * program's default `signInBaseUrl`, when none) until the process is stopped.
 */
fun main(args: Array<String>) {
    val standIn = SignInStandIn(args.firstOrNull()?.toInt() ?: 7301)
    println("Sign-in stand-in at ${standIn.baseUrl} (Ctrl+C stops it)")
}
