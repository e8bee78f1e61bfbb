// Stand-in for Stripe's API servers (https://api.stripe.com), which the Stripe SDK (payments-core
// 18.1.0) calls itself over HttpsURLConnection. It serves on this machine, in the test JVM, the calls
// that the app's four Stripe calls make (DefaultStripeAdapter):
//   POST /v1/setup_intents/{id}/confirm    confirmSetupIntent: makes the payment method from the card
//        or SEPA details sent (payment_method_data[...]) and succeeds; an invalid card number gets
//        Stripe's incorrect_number card error, an invalid IBAN its invalid_bank_account_iban error
//   GET  /v1/setup_intents/{id}            onSetupResult: the confirmed setup intent
//   POST /v1/payment_intents/{id}/confirm  confirmPayment: the payment intents that the backend
//        stand-in creates (createPaymentIntent) are declined (requires_payment_method with a
//        last_payment_error) unless a test has set [StripeStandIn.paid]
//   GET  /v1/payment_intents/{id}          onPaymentResult: the payment intent as confirmed
// Answers are Stripe's JSON shapes as the SDK parses them (payment_method expanded, as the SDK asks).
// Analytics (q.stripe.com) and fraud detection (m.stripe.com) are not served: they fail as offline.
//
// Settings (surefire's argLine): the JVM's hosts file (jdk.net.hosts.file), into which [start] writes
// the loopback address it serves api.stripe.com on (port 443: the SDK's URL has none), with no caching
// of looked-up addresses (sun.net.inetaddr.ttl=0); and the JVM's trust store (javax.net.ssl.trustStore,
// trustStorePassword), which holds this server's key and certificate for api.stripe.com, made at build
// time with keytool (src/build/stripe.groovy).
package com.dormeria.standin.stripe

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.time.Instant
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.conscrypt.Conscrypt

/** A payment method as Stripe keeps it: a card or a SEPA debit account. */
class StripePaymentMethod(
    val id: String, val type: String, val brand: String?, val last4: String, val expMonth: Int?, val expYear: Int?,
    val country: String?, val name: String?, val email: String?,
)

private class IntentRecord(val id: String, val clientSecret: String, val amount: Long?, val currency: String?, val onSucceeded: () -> Unit) {
    var status = "requires_payment_method"
    var paymentMethod: String? = null
    var lastError: Map<String, Any?>? = null
}

private class StripeError(val status: Int, val type: String, val code: String, message: String, val param: String?) : RuntimeException(message)

/**
 * The stand-in's state. [start] makes a new one (each test class starts with nothing) and serves
 * it; the backend stand-in finds it as [running].
 */
class StripeStandIn private constructor() {

    /** Payment intents confirmed while this is true succeed; a test sets it, nothing else does. */
    @Volatile
    var paid = false

    private val paymentMethods = mutableMapOf<String, StripePaymentMethod>()
    private val setupIntents = mutableMapOf<String, IntentRecord>()
    private val paymentIntents = mutableMapOf<String, IntentRecord>()

    fun paymentMethod(id: String): StripePaymentMethod? = synchronized(this) { paymentMethods[id] }

    /** A payment intent as the backend creates it; [onSucceeded] is the backend's webhook for its success. */
    fun createPaymentIntent(amount: Int, currency: String, onSucceeded: () -> Unit): Pair<String, String> = synchronized(this) {
        val id = newId("pi")
        val intent = IntentRecord(id, id + "_secret_" + token(), amount.toLong(), currency.lowercase(), onSucceeded)
        paymentIntents[id] = intent
        id to intent.clientSecret
    }

    private fun handle(method: String, path: String, params: Map<String, String>): Map<String, Any?> {
        val (kind, id, action) = Regex("/v1/(setup_intents|payment_intents)/([^/]+)(/confirm)?").matchEntire(path)?.destructured
            ?: throw StripeError(404, "invalid_request_error", "", "Unrecognized request URL ($method: $path).", null)
        val setup = kind == "setup_intents"
        var succeeded: (() -> Unit)? = null
        val json = synchronized(this) {
            val intents = if (setup) setupIntents else paymentIntents
            // The backend stand-in makes setup intents without asking here: the first confirm takes its client secret.
            if (setup && action.isNotEmpty() && id !in intents && params["client_secret"].orEmpty().startsWith(id + "_secret_")) {
                intents[id] = IntentRecord(id, params.getValue("client_secret"), null, null) {}
            }
            val intent = intents[id]?.takeIf { it.clientSecret == params["client_secret"] }
                ?: throw StripeError(404, "invalid_request_error", "resource_missing", "No such ${if (setup) "setupintent" else "payment_intent"}: '$id'", "intent")
            when {
                method == "POST" && action.isNotEmpty() && setup -> {
                    intent.paymentMethod = createPaymentMethod(params).id
                    intent.status = "succeeded"
                }
                method == "POST" && action.isNotEmpty() -> {
                    val paymentMethod = params["payment_method"]
                    if (paid) {
                        intent.paymentMethod = paymentMethod
                        intent.status = "succeeded"
                        intent.lastError = null
                        succeeded = intent.onSucceeded
                    } else {
                        intent.paymentMethod = null
                        intent.status = "requires_payment_method"
                        intent.lastError = mapOf(
                            "type" to "card_error", "code" to "card_declined", "decline_code" to "generic_decline",
                            "message" to "Your card was declined.", "payment_method" to paymentMethod?.let(::expanded),
                        )
                    }
                }
                method != "GET" || action.isNotEmpty() -> throw StripeError(404, "invalid_request_error", "", "Unrecognized request URL ($method: $path).", null)
            }
            intentJson(intent, setup)
        }
        // Stripe tells the backend of the payment (a webhook), outside this lock.
        succeeded?.invoke()
        return json
    }

    private fun createPaymentMethod(params: Map<String, String>): StripePaymentMethod {
        fun data(key: String) = params["payment_method_data[$key]"]
        val type = data("type")
        val method = when (type) {
            "card" -> {
                val number = data("card][number").orEmpty()
                if (!luhn(number)) throw StripeError(402, "card_error", "incorrect_number", "Your card number is incorrect.", "number")
                val brand = when {
                    number.startsWith("4") -> "visa"
                    number.take(2).toInt() in 51..55 || number.take(4).toInt() in 2221..2720 -> "mastercard"
                    number.startsWith("34") || number.startsWith("37") -> "amex"
                    else -> "unknown"
                }
                StripePaymentMethod(newId("pm"), type, brand, number.takeLast(4), data("card][exp_month")?.toInt(), data("card][exp_year")?.toInt(),
                    "US", data("billing_details][name"), data("billing_details][email"))
            }
            "sepa_debit" -> {
                val iban = data("sepa_debit][iban").orEmpty().filterNot(Char::isWhitespace).uppercase()
                if (!ibanValid(iban)) throw StripeError(400, "invalid_request_error", "invalid_bank_account_iban", "The IBAN you provided ($iban) is invalid.", "sepa_debit[iban]")
                StripePaymentMethod(newId("pm"), type, null, iban.takeLast(4), null, null, iban.take(2), data("billing_details][name"), data("billing_details][email"))
            }
            else -> throw StripeError(400, "invalid_request_error", "parameter_invalid_empty", "Invalid payment_method_data[type]: $type", "payment_method_data[type]")
        }
        paymentMethods[method.id] = method
        return method
    }

    private fun intentJson(intent: IntentRecord, setup: Boolean): Map<String, Any?> = mapOf(
        "id" to intent.id, "object" to if (setup) "setup_intent" else "payment_intent", "client_secret" to intent.clientSecret,
        "status" to intent.status, "livemode" to false, "created" to Instant.now().epochSecond,
        "payment_method" to intent.paymentMethod?.let(::expanded), "payment_method_types" to listOf("card", "sepa_debit"),
        (if (setup) "usage" else "amount") to (if (setup) "off_session" else intent.amount),
        (if (setup) "last_setup_error" else "last_payment_error") to intent.lastError,
        "currency" to intent.currency, "confirmation_method" to "automatic".takeUnless { setup }, "capture_method" to "automatic".takeUnless { setup },
    )

    /** A payment method as the SDK reads it when it asks for it expanded; its id where Stripe has no such method. */
    private fun expanded(id: String): Any = paymentMethods[id]?.let {
        mapOf(
            "id" to it.id, "object" to "payment_method", "type" to it.type, "livemode" to false, "created" to Instant.now().epochSecond,
            "billing_details" to mapOf("name" to it.name, "email" to it.email),
            it.type to if (it.type == "card") {
                mapOf("brand" to it.brand, "last4" to it.last4, "exp_month" to it.expMonth, "exp_year" to it.expYear, "country" to it.country, "funding" to "credit")
            } else {
                mapOf("last4" to it.last4, "country" to it.country)
            },
        )
    } ?: id

    companion object {
        /** The stand-in that the server answers from: the one [start] made last. */
        @Volatile
        var running: StripeStandIn? = null
            private set

        private var server: HttpsServer? = null
        private val random = SecureRandom()
        private val moshi = Moshi.Builder().build()

        private fun token() = (1..24).map { "abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(36)] }.joinToString("")
        private fun newId(prefix: String) = prefix + "_" + token()

        private fun luhn(number: String) = number.length in 12..19 && number.all(Char::isDigit) &&
            number.reversed().mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }.sum() % 10 == 0

        private fun ibanValid(iban: String): Boolean {
            if (!Regex("[A-Z]{2}\\d{2}[A-Z0-9]{10,30}").matches(iban)) return false
            val digits = (iban.drop(4) + iban.take(4)).map { if (it.isDigit()) "$it" else "${it - 'A' + 10}" }.joinToString("")
            return BigInteger(digits).mod(BigInteger.valueOf(97)) == BigInteger.ONE
        }

        /**
         * Makes a new stand-in and serves it, where the settings are in place (without
         * jdk.net.hosts.file nothing is served and the SDK's calls fail as offline).
         */
        fun start(): StripeStandIn = synchronized(this) {
            val standIn = StripeStandIn()
            running = standIn
            val hosts = File(System.getProperty("jdk.net.hosts.file") ?: return standIn)
            val server = server ?: serve().also { server = it }
            // Robolectric loads this class anew in each of its sandboxes, each serving on its own
            // address: api.stripe.com is the one of the test class that starts now (the JVM keeps no
            // looked-up address: sun.net.inetaddr.ttl=0).
            hosts.parentFile.mkdirs()
            hosts.writeText("${server.address.address.hostAddress} api.stripe.com\n")
            standIn
        }

        private fun serve(): HttpsServer {
            val keys = KeyStore.getInstance("PKCS12")
            val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
            File(System.getProperty("javax.net.ssl.trustStore")).inputStream().use { keys.load(it, password) }
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers
            // Robolectric puts Conscrypt first among the JVM's providers, and the JDK's own TLS classes
            // can't start once it is (their curve set-up fails): this server and the SDK both use Conscrypt.
            val tls = SSLContext.getInstance("TLS", Conscrypt.newProvider()).apply { init(keyManagers, null, null) }
            // Port 443 on the first free loopback address, so that sandboxes and JVMs side by side don't meet.
            var failure: IOException? = null
            val server = (1..254).firstNotNullOfOrNull { last ->
                try {
                    HttpsServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, last.toByte())), 443), 0)
                } catch (e: IOException) {
                    failure = e
                    null
                }
            } ?: throw IOException("The Stripe stand-in can't serve on port 443 of this machine", failure)
            server.httpsConfigurator = HttpsConfigurator(tls)
            server.createContext("/") { exchange -> try { respond(exchange) } finally { exchange.close() } }
            server.start()
            return server
        }

        private fun respond(exchange: HttpExchange) {
            val query = exchange.requestURI.rawQuery.orEmpty()
            val body = exchange.requestBody.readBytes().decodeToString()
            val params = (query.split('&') + body.split('&')).filter { it.isNotEmpty() }.associate {
                val (key, value) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
            val (status, json) = try {
                val standIn = running ?: throw StripeError(503, "api_error", "", "The Stripe stand-in is not started.", null)
                200 to standIn.handle(exchange.requestMethod, exchange.requestURI.path, params)
            } catch (error: StripeError) {
                error.status to mapOf("error" to mapOf("type" to error.type, "code" to error.code.ifEmpty { null }, "message" to error.message, "param" to error.param))
            }
            val bytes = moshi.adapter(Any::class.java).toJson(json).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.responseHeaders.add("Request-Id", newId("req"))
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }
}
