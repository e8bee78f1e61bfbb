// Stand-in for Braintree's gateway servers (the client API that Braintree's Android SDK calls with a
// client token) and for PayPal's approval page that the browser opens: one small HTTP server on this
// machine. It serves
//   GET  /merchants/{id}/client_api/v1/configuration   the SDK's configuration, PayPal enabled
//   POST /merchants/{id}/client_api/v1/paypal_hermes/setup_billing_agreement   a billing agreement to
//        approve, whose approval URL is the page below
//   GET, POST /checkoutnow?ba_token=   PayPal's approval page: the payer's email, then a redirect to the
//        app's return URL (what the browser opens next)
//   POST /merchants/{id}/client_api/v1/payment_methods/paypal_accounts   the approved agreement as a
//        PayPal account nonce
// The backend stand-in asks it for client tokens (clientToken), whose configUrl points here, and
// vaults the nonces the app sends (vault). The SDK's analytics go to PayPal's tracking servers and
// Magnes' device data to PayPal's: neither is served here.
package com.dormeria.standin.braintree

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64

class BraintreeStandIn {

    /** A billing agreement set up for a client token; [email] is the payer's once approved. */
    private class Agreement(val fingerprint: String, val returnUrl: String, val cancelUrl: String) {
        var email: String? = null
    }

    private class Reply(val status: Int, val body: String, val contentType: String = "application/json; charset=utf-8", val location: String? = null)

    private var server: HttpServer? = null
    private lateinit var base: String
    private val clientApi get() = "${base}merchants/$MERCHANT_ID/client_api"
    private val random = SecureRandom()
    private val fingerprints = mutableSetOf<String>()
    private val agreements = mutableMapOf<String, Agreement>()

    /** Nonces not vaulted yet, to the payer's email. */
    private val nonces = mutableMapOf<String, String>()

    /** Starts the server on [port] (0: a free one) and returns its base URL, e.g. http://127.0.0.1:40123/ */
    fun start(port: Int = 0): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        base = "http://${server.address.address.hostAddress}:${server.address.port}/"
        server.createContext("/") { exchange -> try { respond(exchange) } finally { exchange.close() } }
        server.start()
        this.server = server
        return base
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** A client token in the gateway's format: base64 of a JSON object with the configuration URL and an authorization fingerprint. */
    fun clientToken(): String = synchronized(this) {
        val fingerprint = hex(32).also { fingerprints += it }
        val token = JsonObject().apply {
            addProperty("version", 2)
            addProperty("authorizationFingerprint", fingerprint)
            addProperty("configUrl", "$clientApi/v1/configuration")
            addProperty("merchantId", MERCHANT_ID)
            addProperty("environment", ENVIRONMENT)
        }
        Base64.getEncoder().encodeToString(token.toString().toByteArray())
    }

    /** Vaults a nonce as the gateway does for the merchant's server: the PayPal account's email, or null for an unknown or used nonce. */
    fun vault(nonce: String): String? = synchronized(this) { nonces.remove(nonce) }

    private fun respond(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = form(uri.rawQuery.orEmpty())
        val body = exchange.requestBody.readBytes().decodeToString()
        val reply = synchronized(this) {
            val path = uri.path.removePrefix("/merchants/$MERCHANT_ID/client_api")
            when {
                path == "/checkoutnow" -> approvalPage(query["ba_token"].orEmpty(), if (exchange.requestMethod == "POST") form(body) else null)
                path == uri.path -> error(404, "No such path: ${uri.path}")
                exchange.requestMethod == "GET" && path == "/v1/configuration" ->
                    if (query["authorizationFingerprint"] in fingerprints) Reply(200, configuration().toString()) else unauthorized()
                exchange.requestMethod != "POST" -> error(404, "No such path: ${exchange.requestMethod} ${uri.path}")
                else -> {
                    val json = JsonParser.parseString(body).asJsonObject
                    val fingerprint = json.get("authorizationFingerprint")?.asString
                    when {
                        fingerprint !in fingerprints -> unauthorized()
                        path == "/v1/paypal_hermes/setup_billing_agreement" -> setUpAgreement(fingerprint!!, json)
                        path == "/v1/payment_methods/paypal_accounts" -> tokenize(fingerprint!!, json.getAsJsonObject("paypalAccount"))
                        else -> error(404, "No such path: ${uri.path}")
                    }
                }
            }
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    /** What the SDK's Configuration needs (environment, merchant, client API URL) and PayPal enabled. */
    private fun configuration() = JsonObject().apply {
        addProperty("environment", ENVIRONMENT)
        addProperty("merchantId", MERCHANT_ID)
        addProperty("clientApiUrl", clientApi)
        addProperty("assetsUrl", base)
        add("challenges", JsonArray())
        addProperty("paypalEnabled", true)
        add("paypal", JsonObject().apply {
            addProperty("displayName", "Dormeria")
            addProperty("clientId", "dormeria-$ENVIRONMENT")
            addProperty("currencyIsoCode", "EUR")
            addProperty("environment", ENVIRONMENT)
        })
    }

    private fun setUpAgreement(fingerprint: String, request: JsonObject): Reply {
        val returnUrl = request.get("return_url")?.asString ?: return error(422, "return_url is missing.")
        val cancelUrl = request.get("cancel_url")?.asString ?: return error(422, "cancel_url is missing.")
        val token = "BA-" + hex(17).uppercase()
        agreements[token] = Agreement(fingerprint, returnUrl, cancelUrl)
        return Reply(201, JsonObject().apply {
            add("agreementSetup", JsonObject().apply {
                addProperty("tokenId", token)
                addProperty("approvalUrl", "${base}checkoutnow?ba_token=$token")
            })
        }.toString())
    }

    /** The approval page: the payer's email; once given, the browser goes back to the app's return URL. */
    private fun approvalPage(token: String, form: Map<String, String>?): Reply {
        val agreement = agreements[token] ?: return Reply(404, "<p>This PayPal page has expired.</p>", HTML)
        val email = form?.get("email")?.trim().orEmpty()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) {
            return Reply(200, "<h1>PayPal</h1><p>Dormeria asks to charge your PayPal account for your rides.</p>" +
                (if (form != null) "<p>Enter the email of your PayPal account.</p>" else "") +
                "<form method=\"post\"><p><label>Email<br><input name=\"email\"></label></p><button type=\"submit\">Agree and continue</button></form>" +
                "<p><a href=\"${agreement.cancelUrl}\">Cancel and return to Dormeria</a></p>", HTML)
        }
        agreement.email = email
        return Reply(302, "", HTML, "${agreement.returnUrl}?token=$token&ba_token=$token")
    }

    /** The SDK sends the return URL that the browser opened; an agreement approved for the same client token becomes a nonce. */
    private fun tokenize(fingerprint: String, account: JsonObject?): Reply {
        val returned = account?.getAsJsonObject("response")?.get("webURL")?.asString
            ?: return error(422, "paypalAccount.response.webURL is missing.")
        val token = form(URI(returned).rawQuery.orEmpty())["ba_token"]
        val agreement = agreements[token]?.takeIf { it.fingerprint == fingerprint && it.email != null }
            ?: return error(422, "The billing agreement was not approved.")
        agreements.remove(token)
        val nonce = "${hex(8)}-${hex(4)}-${hex(4)}-${hex(4)}-${hex(12)}".also { nonces[it] = agreement.email!! }
        return Reply(201, JsonObject().apply {
            add("paypalAccounts", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("type", "PayPalAccount")
                    addProperty("nonce", nonce)
                    addProperty("description", "PayPal")
                    addProperty("consumed", false)
                    add("details", JsonObject().apply {
                        addProperty("email", agreement.email)
                        add("payerInfo", JsonObject().apply { addProperty("email", agreement.email) })
                    })
                })
            })
        }.toString())
    }

    private fun unauthorized() = error(401, "Authorization fingerprint is invalid.")

    private fun error(status: Int, message: String) =
        Reply(status, JsonObject().apply { add("error", JsonObject().apply { addProperty("message", message) }) }.toString())

    private fun hex(length: Int) = (1..length).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")

    private fun form(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
        val (key, value) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    companion object {
        const val MERCHANT_ID = "dormeria"
        private const val ENVIRONMENT = "development"
        private const val HTML = "text/html; charset=utf-8"
    }
}
