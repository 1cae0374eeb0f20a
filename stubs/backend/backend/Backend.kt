/*
 * Stand-in for the app's own backend server, which can't be had: a small HTTP server on 127.0.0.1 (the JDK's
 * HttpServer) that answers the endpoints of com.pritetia.config.GetData that the app's jobs call, from in-memory
 * state (State.kt) and small seed catalogues (Seed.kt). The launcher and the tests start it and point the app at
 * it through Constant's base URLs. User errors are HTTP 200 with success:false and a message; a bad token is 401.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class Backend {
    val state = State()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val routes = mutableListOf<Route>()

    /** The base URL, as Constant.mainBase_URL; the API lives under api/ as Constant.mainBase_URL_API. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"
    val apiUrl: String get() = url + "api/"

    init {
        accountRoutes()
        rechargeRoutes()
        walletRoutes()
        servicesRoutes()
        ticketRoutes()
        server.createContext("/") { ex -> handle(ex) }
    }

    fun start(): Backend = apply { server.start() }

    fun stop() = server.stop(0)

    /** Registers a handler; `{name}` segments of the path become path parameters. */
    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    /** For tests: wraps the answer to a registered path; the wrapper gets the call and the stand-in's own answer. */
    fun wrap(method: String, path: String, wrapper: (Call, () -> Reply) -> Reply) {
        val parts = path.trim('/').split('/')
        val i = routes.indexOfFirst { it.method == method && it.parts == parts }
        val inner = routes[i].handler
        routes[i] = Route(method, parts) { call -> wrapper(call) { inner(call) } }
    }

    fun post(path: String, handler: (Call) -> Reply) = route("POST", path, handler)
    fun get(path: String, handler: (Call) -> Reply) = route("GET", path, handler)

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val segments = ex.requestURI.rawPath.removePrefix("/api/").trim('/').split('/').map { decode(it) }
            val match = routes.firstNotNullOfOrNull { r -> r.match(ex.requestMethod, segments)?.let { r to it } }
            if (match == null) Reply(404, fail("Not found")) else {
                val call = Call(this, ex, match.second, ex.requestBody.readBytes())
                try {
                    match.first.handler(call)
                } catch (e: Unauthorized) {
                    Reply(401, fail("Authentication failed"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, fail(e.toString()))
        }
        val bytes = reply.bytes
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Reply) {
        fun match(m: String, segments: List<String>): Map<String, String>? {
            if (m != method || segments.size != parts.size) return null
            val params = HashMap<String, String>()
            for (i in parts.indices) {
                val p = parts[i]
                if (p.startsWith("{")) params[p.trim('{', '}')] = segments[i]
                else if (p != segments[i]) return null
            }
            return params
        }
    }
}

class Unauthorized : RuntimeException()

class Reply(val code: Int, val bytes: ByteArray, val type: String) {
    constructor(code: Int, json: JsonObject) : this(code, json.toString().toByteArray(), "application/json")
    constructor(code: Int, text: String, type: String) : this(code, text.toByteArray(), type)
}

/** One request: form fields, multipart parts, query and path parameters, and the customer of the token. */
class Call(private val backend: Backend, ex: HttpExchange, val path: Map<String, String>, body: ByteArray) {
    val headers: Map<String, String> = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
    val fields = HashMap<String, String>()
    val files = HashMap<String, ByteArray>()

    init {
        ex.requestURI.rawQuery?.let { parseForm(it) }
        val type = headers["content-type"] ?: ""
        when {
            type.startsWith("application/x-www-form-urlencoded") -> parseForm(String(body))
            type.startsWith("multipart/") -> parseMultipart(body, type.substringAfter("boundary=").trim('"'))
        }
    }

    /** A field's value, "" when absent. */
    operator fun get(name: String): String = path[name] ?: fields[name] ?: ""

    /** The logged-in customer named by the Authorization header; 401 when the token is unknown. */
    val customer: Customer
        get() = backend.state.customerByToken(headers["authorization"]?.substringAfter(' ')?.trim())
            ?: throw Unauthorized()

    private fun parseForm(text: String) {
        for (pair in text.split('&')) if (pair.isNotEmpty()) {
            fields[decode(pair.substringBefore('='))] = decode(pair.substringAfter('=', ""))
        }
    }

    private fun parseMultipart(body: ByteArray, boundary: String) {
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) continue
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            if (head.contains("filename=")) files[name] = content.toByteArray(Charsets.ISO_8859_1)
            else fields[name] = String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
    }
}

private fun decode(s: String): String = URLDecoder.decode(s, "UTF-8")

/** `{"success":true, ...}` with the given members. */
fun ok(vararg members: Pair<String, Any?>): Reply = Reply(200, json("success" to true, *members))

/** `{"success":false, "message": ...}`: how the server refuses a user's request. */
fun refuse(message: String): Reply = Reply(200, fail(message))

fun fail(message: String): JsonObject = json("success" to false, "message" to message)

/** Builds a JsonObject from Kotlin values: strings, numbers, booleans, maps, lists, JsonElements. */
fun json(vararg members: Pair<String, Any?>): JsonObject = JsonObject().apply {
    for ((k, v) in members) add(k, toJson(v))
}

fun toJson(v: Any?): JsonElement = when (v) {
    null -> com.google.gson.JsonNull.INSTANCE
    is JsonElement -> v
    is String -> com.google.gson.JsonPrimitive(v)
    is Number -> com.google.gson.JsonPrimitive(v)
    is Boolean -> com.google.gson.JsonPrimitive(v)
    is Map<*, *> -> JsonObject().apply { v.forEach { (k, x) -> add(k.toString(), toJson(x)) } }
    is Iterable<*> -> JsonArray().apply { v.forEach { add(toJson(it)) } }
    else -> JsonParser.parseString(com.google.gson.Gson().toJson(v))
}
