// Stand-in for the app's content backend: one local HTTP server answering every API path the app calls, from its data files.
package contentserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** One answer: HTTP status, body text and its content type. */
class Reply(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8")

fun jsonReply(status: Int, body: JsonElement) = Reply(status, body.toString())

/** The backend's error body; it has no customInfo, so the app treats it as an error, not a redirect. */
fun errorReply(status: Int, message: String, code: String) = jsonReply(status, buildJsonObject {
    put("status", status)
    put("message", message)
    put("code", code)
})

/** Reads one of the data files shipped under /contentserver on the class path. */
fun resource(name: String): JsonElement =
    Json.parseToJsonElement(ContentServer::class.java.getResource("/contentserver/$name")!!.readText())

/** "a=1&b=x%20y" to a map of decoded values; the first of repeated names wins. */
fun parseQuery(raw: String?): Map<String, String> =
    raw.orEmpty().split("&").filter { it.isNotEmpty() }.reversed().associate {
        URLDecoder.decode(it.substringBefore("="), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter("=", ""), Charsets.UTF_8)
    }

object ContentServer {
    /** A started server: the port it is bound to on 127.0.0.1, and stop(). */
    class Running(private val server: HttpServer) {
        val port: Int get() = server.address.port
        val url: String get() = "http://127.0.0.1:$port"
        fun stop() = server.stop(0)
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. [routes] answers each request (a test may put its own before [route]). */
    fun start(port: Int = 0, routes: (method: String, path: String, query: Map<String, String>, body: String) -> Reply = ::route): Running {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange -> exchange.use { answer(it, routes) } }
        server.start()
        return Running(server)
    }

    private fun answer(exchange: HttpExchange, routes: (String, String, Map<String, String>, String) -> Reply) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val reply = try {
            routes(exchange.requestMethod, exchange.requestURI.path, parseQuery(exchange.requestURI.rawQuery), body)
        } catch (e: Exception) {
            errorReply(500, e.toString(), "INTERNAL_ERROR")
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Routes by method and path only; the Host header is ignored, so all the app's hosts land here. */
    fun route(method: String, path: String, query: Map<String, String>, body: String): Reply = when ("$method $path") {
        "GET /v1/epgChannels" -> Epg.channels(query["limit"]?.toIntOrNull())
        "GET /v2/epg-search" -> Epg.channelDay(query["channelId"], query["airTime"])
        "GET /v2/epg-autocomplete-search" -> Epg.search(query["phrase"].orEmpty())
        "GET /v2/page/tvmovie" -> page(query["url"])
        "POST /v1/support/email" -> Accounts.contactForm(body)
        "GET /bauer-epublishing/resources/SignInWithCredentials" -> Accounts.refuse()
        "GET /bauer-epublishing/resources/RenewAuthToken" -> Accounts.refuse()
        "GET /bauer-epublishing/resources/EntitlementTimespans" -> Accounts.refuse()
        else -> errorReply(404, "No route for $method $path", "NOT_FOUND")
    }

    /** The page endpoint serves home, news list, articles and broadcast details, told apart by url. */
    private fun page(url: String?): Reply {
        val path = url?.substringBefore("?") ?: return errorReply(400, "Missing url", "BAD_REQUEST")
        return when {
            path == "/" -> Epg.home()
            path == "/news" -> News.list(parseQuery(url.substringAfter("?", ""))["page"]?.toIntOrNull() ?: 1)
            path.startsWith("/tv/") -> Epg.broadcastDetail(path.removePrefix("/tv/"))
            else -> News.article(path)
        }
    }
}

/** Runs the server on its own: port from the first argument, 8765 by default. */
fun main(args: Array<String>) {
    val running = ContentServer.start(args.firstOrNull()?.toInt() ?: 8765)
    println("Content server listening on ${running.url}")
}
