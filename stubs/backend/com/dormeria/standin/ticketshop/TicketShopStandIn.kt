// Stand-in for the ticket shop server that the bundled ticket library (de.rendavia.mobileshop) calls:
// one small HTTP server on this machine. It serves
//   POST /index.php/mobileService/sync, /ticket, /log  the library's signed JSON calls: each request's
//        X-Api-Signature is checked with the shared secret, each answer is signed with it
//   GET  /resources/ticket_template_colors              the encrypted colours of the week
//   GET  /web-tickets/{rideId}                           the web ticket page a ride's ticket URL opens
// The tickets are those of the rides the backend stand-in books (setRideTickets, see TicketShop).
// The app is pointed at it with the system property dormeria.ticket.url.
package com.dormeria.standin.ticketshop

import com.dormeria.api.models.ApiRideResponse
import com.github.sydetia.androrm.seo.ridb.views.BackendIoki
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The server. [start] returns its base URL (the value of dormeria.ticket.url); [setRideTickets] is
 * called by the backend stand-in when a ride with tickets is booked. [secret] is the key shared with
 * the app's ticket backend (BackendIoki).
 */
class TicketShopStandIn(private val secret: String = BackendIoki().secret) {

    private var server: HttpServer? = null
    private lateinit var shop: TicketShop

    /** The base URL of the started server, e.g. http://127.0.0.1:40123 */
    lateinit var url: String
        private set

    /** The log messages the app has sent (message_code, message, date, params), oldest first. */
    val receivedLogs: List<JsonObject> get() = synchronized(this) { shop.logs.toList() }

    fun start(port: Int = 0): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        url = "http://${server.address.address.hostAddress}:${server.address.port}"
        shop = TicketShop(url, secret)
        server.createContext("/") { exchange -> try { respond(exchange) } finally { exchange.close() } }
        server.start()
        this.server = server
        return url
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /**
     * Sets the tickets of a ride, one per passenger, and returns the ride's `ticket` as the backend
     * sends it to the app; an empty list withdraws them (a cancelled ride) and returns null.
     */
    fun setRideTickets(rideId: String, tickets: List<RideTicket>): ApiRideResponse.Ticket? =
        synchronized(this) { shop.setRideTickets(rideId, tickets) }

    private fun respond(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val body = exchange.requestBody.readBytes().decodeToString()
        val reply = synchronized(this) {
            when {
                path.startsWith(SERVICE_PATH) -> if (exchange.requestMethod != "POST") {
                    Reply(405, message("Only POST is served here."))
                } else if (!signatureMatches(exchange, body)) {
                    Reply(400, message("The request signature is invalid."))
                } else try {
                    val request = JsonParser.parseString(body).asJsonObject
                    when (path.removePrefix(SERVICE_PATH)) {
                        "sync" -> shop.sync(request)
                        "ticket" -> shop.tickets(request)
                        "log" -> shop.log(request)
                        else -> Reply(404, message("No such service: $path"))
                    }
                } catch (badJson: RuntimeException) {
                    if (badJson !is JsonParseException && badJson !is IllegalStateException) throw badJson
                    Reply(400, message("The request body is not the expected JSON."))
                }
                path == COLOURS_PATH && exchange.requestMethod == "GET" ->
                    Reply(200, shop.colours(), "application/octet-stream", signed = false)
                path.startsWith(WEB_TICKET_PATH) && exchange.requestMethod == "GET" ->
                    shop.webTicket(path.removePrefix(WEB_TICKET_PATH))
                else -> Reply(404, message("No such path: ${exchange.requestMethod} $path"))
            }
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        if (reply.signed) {
            val date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now())
            exchange.responseHeaders.add("X-Eos-Date", date)
            exchange.responseHeaders.add("X-Api-Signature",
                hmac(hmac(reply.body.decodeToString()) + "|" + date + "|" + reply.contentType))
        }
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        if (reply.body.isNotEmpty()) exchange.responseBody.write(reply.body)
    }

    /**
     * The library signs the HMAC of the body joined with the URL's host, port and path and the
     * request's date, type, authorisation and user agent headers (a missing header counts as "").
     */
    private fun signatureMatches(exchange: HttpExchange, body: String): Boolean {
        val headers = exchange.requestHeaders
        fun header(name: String) = headers.getFirst(name).orEmpty()
        val hostHeader = header("Host")
        val portAt = hostHeader.lastIndexOf(':')
        val (host, port) = if (portAt > hostHeader.lastIndexOf(']')) {
            hostHeader.substring(0, portAt) to hostHeader.substring(portAt + 1)
        } else {
            hostHeader to "80"
        }
        val signed = listOf(hmac(body), host, port, exchange.requestURI.path, header("X-Eos-Date"),
            header("Content-Type"), header("Authorization"), header("X-TICKeos-Anonymous"), header("X-EOS-SSO"),
            header("User-Agent")).joinToString("|")
        return hmac(signed).equals(header("X-Api-Signature"), ignoreCase = true)
    }

    private fun hmac(data: String): String {
        val mac = Mac.getInstance("HmacSHA512")
        mac.init(SecretKeySpec(secret.toByteArray(), "HmacSHA512"))
        return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    companion object {
        const val SERVICE_PATH = "/index.php/mobileService/"
        const val COLOURS_PATH = "/resources/ticket_template_colors"
        const val WEB_TICKET_PATH = "/web-tickets/"
    }
}

/** An error answer the app shows: `{"message": text}`. */
internal fun message(text: String) = JsonObject().apply { addProperty("message", text) }.toString()

/** An answer: JSON answers are signed, the colours file and web pages are not. */
internal class Reply(
    val status: Int,
    val body: ByteArray,
    val contentType: String = "application/json",
    val signed: Boolean = true,
) {
    constructor(status: Int, json: String) : this(status, json.toByteArray())
}
