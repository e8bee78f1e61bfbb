// Stand-in for the app's backend and the other servers the app reaches by URLs it builds (station
// schedules, the LogPay payment page, the status page): one small HTTP server on this machine that
// keeps in memory what the app sends and answers from that state. Each server has its own path prefix:
//   /backend/    every IokiApi path (the app's base URL, system property dormeria.api.url)
//   /schedules/  the stations' public-transport departures (the URLs the stations carry)
//   /logpay/     the LogPay payment page (the URLs getLogPayUrl hands out)
//   /api/v2/     the status page's unresolved incidents (base URL: system property dormeria.statuspage.url)
//   /pages/, /receipts/  the client info's pages and the rides' receipts
//   /stand-in/   control paths for manual runs (see README)
// Ride changes go to the in-memory Firebase stand-in, which only works in the same JVM. The ticket
// shop stand-in (ticketshop/, its own server: system property dormeria.ticket.url) is started with it
// and sells the tickets of the rides booked here; so is the Braintree stand-in (stubs/braintree, its own
// server), which the PayPal client tokens issued here point the Braintree SDK at.
package com.dormeria.standin

import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiCancellationReason
import com.dormeria.api.models.ApiErrorBody
import com.dormeria.api.retrofit.RetrofitModule
import com.dormeria.standin.braintree.BraintreeStandIn
import com.dormeria.standin.ticketshop.TicketShopStandIn
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** The app's own Moshi set-up, so the JSON field names are exactly the ones the app reads. */
internal val moshi: Moshi = RetrofitModule().provideMoshi()
internal val random = SecureRandom()

internal fun now(): Instant = Instant.now().truncatedTo(java.time.temporal.ChronoUnit.SECONDS)
internal fun newId(kind: String) = "$kind-" + (1..12).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")

/** An answer the app parses as an error: `{"api_errors": [{"message", "code"}]}`. */
internal class ApiFailure(val status: Int, val code: String, message: String) : RuntimeException(message)

internal fun fail(status: Int, code: String, message: String): Nothing = throw ApiFailure(status, code, message)

internal class Reply(val status: Int, val body: String = "", val contentType: String = JSON)

@OptIn(ExperimentalStdlibApi::class)
internal inline fun <reified T> ok(data: T, meta: ApiBody.Meta? = null): Reply =
    Reply(200, moshi.adapter<ApiBody<T>>(typeOf<ApiBody<T>>().javaType).toJson(ApiBody(data, meta)))

internal val noContent = Reply(204)

internal fun html(body: String, status: Int = 200) =
    Reply(status, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>$body</body></html>", "text/html; charset=utf-8")

/** One request: its path parameters, query, form or JSON body, and the account of its token. */
internal class Call(val exchange: HttpExchange, val params: List<String>, private val accounts: Accounts) {
    val body: String by lazy { exchange.requestBody.readBytes().decodeToString() }
    val query: Map<String, String> by lazy { decodeForm(exchange.requestURI.rawQuery.orEmpty()) }
    val form: Map<String, String> by lazy { decodeForm(body) }
    val account: Account by lazy { accounts.authenticate(exchange.requestHeaders.getFirst("Authorization")) }

    /** The `data` of a request body wrapped as the app wraps it. */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> data(): T = moshi.adapter<ApiBody<T>>(typeOf<ApiBody<T>>().javaType).fromJson(body)?.data
        ?: fail(400, "bad_request", "The request has no data.")
}

private fun decodeForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }.associate {
    val (key, value) = (it.split('=', limit = 2) + "").take(2)
    URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
}

private class Route(val method: String, pattern: String, val handle: (Call) -> Reply) {
    val regex = Regex(pattern.replace(Regex("\\{\\w+}"), "([^/]+)"))
}

/**
 * The server. [start] returns the base URLs; tests in the same JVM use it and [rides]'s `advance`
 * directly, `main` runs it alone. [firebaseUrl] is the app environment's Realtime Database URL (the
 * default one is the production environment's, as in res/values/strings_core.xml).
 */
class BackendStandIn(val firebaseUrl: String = DEFAULT_FIREBASE_URL) {

    /** The base URLs of the servers the app is pointed at. */
    data class Urls(val base: String, val api: String, val statusPage: String, val ticketShop: String) {
        fun setSystemProperties() {
            System.setProperty("dormeria.api.url", api)
            System.setProperty("dormeria.statuspage.url", statusPage)
            System.setProperty("dormeria.ticket.url", ticketShop)
        }
    }

    private var server: HttpServer? = null
    internal lateinit var catalog: Catalog
    internal val accounts = Accounts()
    internal lateinit var payments: Payments
    internal lateinit var rides: Rides
    internal val statusPage = StatusPage()
    val ticketShop = TicketShopStandIn()
    val braintree = BraintreeStandIn()

    /** The requests received and answered so far (the test harness waits until the app's requests have come back). */
    val requests = AtomicInteger()
    val answers = AtomicInteger()

    /** Requests (but for the client info) with an X-Client-Version below this get 406 version_outdated_error; null: no minimum. */
    @Volatile
    var minimumClientVersion: String? = null

    fun start(port: Int = 0): Urls {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val base = "http://${server.address.address.hostAddress}:${server.address.port}/"
        catalog = Catalog(base)
        payments = Payments(catalog, accounts, base, this, braintree)
        val ticketShopUrl = ticketShop.start(if (port == 0) 0 else port + 1)
        braintree.start(if (port == 0) 0 else port + 2)
        rides = Rides(catalog, payments, ticketShop, base, firebaseUrl)
        server.createContext("/") { exchange ->
            requests.incrementAndGet()
            try { respond(exchange) } finally { exchange.close(); answers.incrementAndGet() }
        }
        server.start()
        this.server = server
        return Urls(base, base + "backend/", base, ticketShopUrl)
    }

    fun stop() {
        server?.stop(0)
        server = null
        ticketShop.stop()
        braintree.stop()
    }

    /** Moves a ride to its next state (booked ride: driver accepted, at pickup, picked up, dropped off). */
    fun advance(rideId: String) = synchronized(this) { rides.advance(rides.record(rideId)) }

    /** The operator cancels a ride for [reason] (e.g. no vehicle available); the app hears of it as of any ride change. */
    fun cancel(rideId: String, reason: ApiCancellationReason) = synchronized(this) { rides.cancelByOperator(rides.record(rideId), reason) }

    /** New terms of service come into force: every user has to accept them again. */
    fun publishNewTerms() = synchronized(this) { accounts.publishNewTerms() }

    /** The verification code last sent to a phone number (what the SMS carries). */
    fun verificationCode(phoneNumber: String): String? = synchronized(this) { accounts.codes[normal(phoneNumber)] }

    private fun respond(exchange: HttpExchange) {
        val reply = try {
            synchronized(this) { dispatch(exchange) }
        } catch (failure: ApiFailure) {
            Reply(failure.status, moshi.adapter(ApiErrorBody::class.java).toJson(
                ApiErrorBody(listOf(ApiErrorBody.ApiError(failure.message.orEmpty(), failure.code)))
            ))
        } catch (badJson: Exception) {
            if (badJson !is JsonDataException && badJson !is JsonEncodingException) throw badJson
            Reply(400, moshi.adapter(ApiErrorBody::class.java).toJson(
                ApiErrorBody(listOf(ApiErrorBody.ApiError(badJson.message.orEmpty(), "bad_request")))
            ))
        }
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        // The client info stays open to outdated apps: it names where to get the update.
        if ((path.startsWith("/backend/") && path != "/backend/client") || path.startsWith("/schedules/")) checkClientVersion(exchange)
        for (route in routes) {
            val match = route.regex.matchEntire(path) ?: continue
            if (route.method != method) continue
            val call = Call(exchange, match.groupValues.drop(1), accounts)
            if (path.startsWith("/backend/") && !path.startsWith("/backend/user") &&
                !path.startsWith("/backend/client") && !path.startsWith("/backend/bootstrap") &&
                !call.account.user.currentTermsAccepted
            ) fail(422, "terms_not_accepted", "Please accept the current terms of service.")
            return route.handle(call)
        }
        fail(404, "not_found", "No such path: $method $path")
    }

    private fun checkClientVersion(exchange: HttpExchange) {
        val minimum = minimumClientVersion ?: return
        val version = exchange.requestHeaders.getFirst("X-Client-Version") ?: return
        fun parts(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 }
        val (have, need) = parts(version) to parts(minimum)
        val outdated = (0 until maxOf(have.size, need.size))
            .map { have.getOrElse(it) { 0 }.compareTo(need.getOrElse(it) { 0 }) }
            .firstOrNull { it != 0 }?.let { it < 0 } ?: false
        if (outdated) fail(406, "version_outdated_error", "This app version is outdated. Please update to $minimum.")
    }

    private val routes = listOf(
        // Log in, user profile and flags
        Route("POST", "/backend/user/phone_verifications") { ok(accounts.verify(it.data())) },
        Route("POST", "/backend/user/tokens") { ok(accounts.token(it.data())) },
        Route("GET", "/backend/client") { ok(catalog.client) },
        Route("POST", "/backend/user") { ok(accounts.signUp(it.account, it.data())) },
        Route("GET", "/backend/user") { ok(it.account.user) },
        Route("PATCH", "/backend/user") { ok(accounts.update(it.account, it.data())) },
        Route("DELETE", "/backend/user") { accounts.delete(it.account); noContent },
        Route("PATCH", "/backend/user/flags") { ok(accounts.updateFlags(it.account, it.data())) },
        Route("PATCH", "/backend/user/phone_number") { ok(accounts.updatePhoneNumber(it.account, it.data())) },
        Route("PATCH", "/backend/user/language") {
            it.account.language = it.exchange.requestHeaders.getFirst("Accept-Language"); noContent
        },
        Route("POST", "/backend/user/devices") { ok(accounts.createDevice(it.account, it.data())) },
        Route("GET", "/backend/user/firebase_token") { ok(accounts.firebaseToken(it.account)) },
        Route("POST", "/backend/user/marketing_approval") { ok(accounts.marketing(it.account, true)) },
        Route("POST", "/backend/user/marketing_rejection") { ok(accounts.marketing(it.account, false)) },
        Route("POST", "/backend/user/referral_code") { payments.redeemReferralCode(it.account, it.data()); noContent },
        Route("POST", "/backend/user/promo_codes") { ok(payments.redeemPromoCode(it.account, it.data())) },
        Route("GET", "/backend/user/promo_codes") { ok(it.account.promoCodes.toList()) },
        Route("GET", "/backend/bootstrap") { ok(rides.bootstrap(it.account)) },
        // Rides
        Route("POST", "/backend/rides") { ok(rides.create(it.account, it.data())) },
        Route("POST", "/backend/rides/inquiry") { ok(rides.inquire(it.data())) },
        Route("GET", "/backend/rides") {
            val (page, meta) = rides.list(it.account, it.query["filter"].orEmpty(), it.query["page"]?.toIntOrNull() ?: 1)
            ok(page, meta)
        },
        Route("GET", "/backend/rides/current") { ok(rides.current(it.account)) },
        Route("GET", "/backend/rides/{id}") { ok(rides.ride(it.account, it.params[0]).ride) },
        Route("POST", "/backend/rides/{id}/cancellation") { ok(rides.cancel(rides.ride(it.account, it.params[0]), it.data())) },
        Route("POST", "/backend/rides/{id}/cancellation_voucher") { ok(rides.voucher(rides.ride(it.account, it.params[0]), it.data())) },
        Route("POST", "/backend/rides/{id}/booking") { rides.book(rides.ride(it.account, it.params[0]), it.account, it.data()); noContent },
        Route("POST", "/backend/rides/{id}/fare") { ok(rides.quote(rides.ride(it.account, it.params[0]), it.account, it.data())) },
        Route("PATCH", "/backend/rides/{id}/passengers") { ok(rides.updatePassengers(rides.ride(it.account, it.params[0]), it.data())) },
        Route("POST", "/backend/rides/{id}/rating") { ok(rides.rate(rides.ride(it.account, it.params[0]), it.data())) },
        Route("POST", "/backend/rides/{id}/tip") { ok(rides.tip(rides.ride(it.account, it.params[0]), it.account, it.data())) },
        Route("POST", "/backend/rides/{id}/phone_call") { rides.phoneCall(rides.ride(it.account, it.params[0])); noContent },
        Route("GET", "/schedules/{station}") {
            it.account
            ok(catalog.schedules(it.params[0], it.query["time"]?.let(Instant::parse) ?: now()))
        },
        // Payments
        Route("GET", "/backend/payment_methods") { ok(it.account.paymentMethods.toList()) },
        Route("POST", "/backend/payment_methods") { ok(payments.createPaymentMethod(it.account, it.data())) },
        Route("DELETE", "/backend/payment_methods/{id}") { payments.detach(it.account, it.params[0]); noContent },
        Route("POST", "/backend/payment_methods/stripe_setup_intent") { ok(payments.stripeSetupIntent()) },
        Route("POST", "/backend/payment_methods/paypal_client_token") { ok(payments.paypalClientToken(it.account)) },
        Route("POST", "/backend/payment_methods/logpay_url") { ok(payments.logPayUrl(it.account, it.data())) },
        Route("POST", "/backend/logpay_customer") { ok(payments.createLogPayCustomer(it.account, it.data())) },
        Route("POST", "/backend/failed_payments") { ok(payments.payFailedPayments(it.account, it.data(), rides)) },
        Route("GET", "/backend/service_credit_packages") { ok(payments.creditPackages(it.account)) },
        Route("POST", "/backend/service_credit_packages") { ok(payments.purchaseCredits(it.account, it.data())) },
        Route("GET", "/backend/personal_discount_types") { ok(catalog.discountTypes.map { type -> type.model }) },
        Route("GET", "/backend/personal_discounts") { ok(payments.discounts(it.account)) },
        Route("POST", "/backend/personal_discounts") { ok(payments.purchaseDiscount(it.account, it.data())) },
        Route("GET", "/logpay/{token}") { payments.logPayPage(it.params[0], null) },
        Route("POST", "/logpay/{token}") { payments.logPayPage(it.params[0], it.form) },
        // Status page, pages and receipts
        Route("GET", "/api/v2/incidents/unresolved.json") { Reply(200, statusPage.unresolvedJson()) },
        Route("GET", "/pages/{name}") { html("<h1>${catalog.pageTitle(it.params[0])}</h1>") },
        Route("GET", "/receipts/{id}") { rides.receipt(rides.record(it.params[0])) },
        // Control paths for manual runs
        Route("POST", "/stand-in/rides/{id}/advance") { ok(rides.advance(rides.record(it.params[0]))) },
        Route("POST", "/stand-in/rides/{id}/cancellation") {
            ok(cancel(it.params[0], moshi.adapter(ApiCancellationReason::class.java).fromJsonValue(it.query["reason"] ?: "no_vehicle_available")!!))
        },
        Route("POST", "/stand-in/rides/{id}/payment_failed") { ok(rides.failPayment(rides.record(it.params[0]))) },
        Route("POST", "/stand-in/terms") { accounts.publishNewTerms(); noContent },
        Route("POST", "/stand-in/minimum_version") { minimumClientVersion = it.query["version"]; noContent },
        Route("POST", "/stand-in/provider") { catalog.usePsp(it.query["psp"].orEmpty()); noContent },
        Route("POST", "/stand-in/incidents") { statusPage.open(it.query); noContent },
        Route("DELETE", "/stand-in/incidents") { statusPage.resolveAll(); noContent },
    )

    companion object {
        const val DEFAULT_FIREBASE_URL = "https://dormeria.firebaseio.com"
    }
}

private const val JSON = "application/json; charset=utf-8"

/** Runs the stand-in alone: `main [port]` (default 8080; the ticket shop takes the next port, Braintree the one after). */
fun main(args: Array<String>) {
    val urls = BackendStandIn().start(args.firstOrNull()?.toInt() ?: 8080)
    println("Backend stand-in running. Start the app with -Ddormeria.api.url=${urls.api} " +
        "-Ddormeria.statuspage.url=${urls.statusPage} -Ddormeria.ticket.url=${urls.ticketShop}")
}
