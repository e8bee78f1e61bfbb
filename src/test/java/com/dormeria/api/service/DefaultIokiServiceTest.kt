/*
 * Drives DefaultIokiService through the same OkHttp, Retrofit, Moshi, error-parser and
 * result-interceptor modules the app builds, and blocks on each call with blockingGet. Most tests
 * run against a BackendStandIn that each test instance starts on its own. A few start a tiny
 * loopback server instead, to send answers the backend would not. Most tests first call signUp,
 * which stores the user's token, and then often bookRide. The fields token, logouts, tosSignals
 * and outdatedVersions are shared with the interceptors and the auth header, so a test can change
 * the token or read what the interceptors reported.
 */
package com.dormeria.api.service

import android.content.ContextWrapper
import com.dormeria.api.ApiErrorInterceptor
import com.dormeria.api.models.ApiAuthenticatedUser
import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiBookingRequest
import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiCreateTipRequest
import com.dormeria.api.models.ApiEmail
import com.dormeria.api.models.ApiLocation
import com.dormeria.api.models.ApiMoney
import com.dormeria.api.models.ApiPassengerSelectionRequest
import com.dormeria.api.models.ApiPassengerType
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiPaymentMethodType
import com.dormeria.api.models.ApiRequestTokenRequest
import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.api.models.ApiRideRequest
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.api.models.ApiSignUpRequest
import com.dormeria.api.models.ApiUpdateUserRequest
import com.dormeria.api.models.ApiVerification
import com.dormeria.api.retrofit.IokiApiModule
import com.dormeria.api.retrofit.OkHttpModule
import com.dormeria.api.retrofit.RetrofitModule
import com.dormeria.lifecycle.LogoutCause
import com.dormeria.lifecycle.LogoutNotifier
import com.dormeria.plugins.appversionoutdated.AppVersionOutdatedProviderImpl
import com.dormeria.plugins.appversionoutdated.AppVersionOutdatedResultInterceptor
import com.dormeria.plugins.authorization.AuthHeaderProvider
import com.dormeria.plugins.authorization.UnauthorizedResultInterceptor
import com.dormeria.plugins.tosnotaccepted.TosNotAcceptedResultInterceptor
import com.dormeria.plugins.tosnotaccepted.TosNotAcceptedSignaler
import com.dormeria.standin.BackendStandIn
import com.dormeria.ui.formatters.time.DateTimeModule
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Locale
import kotlin.concurrent.thread
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * DefaultIokiService over the real OkHttp, Retrofit, Moshi and error-parser set-up, against the
 * backend stand-in (stubs/backend) on this machine.
 */
class DefaultIokiServiceTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own BackendStandIn,
     * started in the next line. Its api URL is the base URL of the shared service.
     */
    private val standIn = BackendStandIn()
    private val urls = standIn.start()
    /**
     * The token is read anew on every request through the AuthHeaderProvider below. Reassigning
     * it, as signUp and the 401 step do, changes the header of all later calls.
     */
    private var token = "<unauthorized>"
    /**
     * Every LogoutCause that the UnauthorizedResultInterceptor reports is collected here. The 401
     * step expects exactly one BACKEND entry.
     */
    private val logouts = mutableListOf<LogoutCause>()
    /**
     * Counts calls from the TosNotAcceptedResultInterceptor; the 422 step expects exactly 1.
     */
    private var tosSignals = 0
    /**
     * Receives the version from AppVersionOutdatedResultInterceptor, which the 406 step reads back
     * through updates.
     */
    private val outdatedVersions = AppVersionOutdatedProviderImpl()

    /**
     * Builds a service for any base URL, so the loopback-server tests can point it elsewhere.
     * httpInterceptors are extra OkHttp interceptors, used only by the Date-header test.
     */
    private fun service(baseUrl: String, httpInterceptors: Set<Interceptor> = emptySet()): IokiService {
        val retrofitModule = RetrofitModule()
        // The "3.12.0" in the client header matches the version given to
        // AppVersionOutdatedResultInterceptor, which is the value the 406 step expects to be
        // published.
        val client = OkHttpModule(cachingEnabled = false).provideOkHttpClient(
            NetClientHeader("1", "client", "3.12.0", "secret", "debug"), Locale.GERMANY, httpInterceptors, ContextWrapper(null)
        )
        // The error parser below is made from this same Retrofit instance, so error bodies go
        // through the same Moshi set-up as data.
        val retrofit = retrofitModule.provideRetrofit(
            client, baseUrl, retrofitModule.provideMoshiConverterFactory(retrofitModule.provideMoshi())
        )
        // These three interceptors are the ones whose errors come back with intercepted = true.
        // Any other API error, such as the 409, stays false.
        val interceptors = setOf<ApiErrorInterceptor>(
            UnauthorizedResultInterceptor(object : LogoutNotifier {
                override fun notify(logoutCause: LogoutCause) {
                    // The interceptor calls this on a 401, and the cause is recorded for the
                    // assertion.
                    logouts += logoutCause
                }
            }),
            AppVersionOutdatedResultInterceptor(outdatedVersions, "3.12.0"),
            TosNotAcceptedResultInterceptor(object : TosNotAcceptedSignaler {
                override fun signal() {
                    // Runs when the interceptor sees terms_not_accepted.
                    tosSignals++
                }
            })
        )
        val apiModule = IokiApiModule()
        // The API and the error parser come from one IokiApiModule over the Retrofit built above.
        return DefaultIokiService(
            apiModule.provideIokiApi(retrofit), apiModule.provideApiErrorParser(retrofit),
            object : AuthHeaderProvider {
                // "Bearer " plus whatever token holds at the moment of the request.
                override fun provide() = "Bearer $token"
            },
            interceptors
        )
    }

    /**
     * Property initializers run in declaration order, so standIn, urls and outdatedVersions must
     * stay above this line. Moved above them, the service would be built while they are still
     * null.
     */
    private val service = service(urls.api)

    /**
     * Stops this instance's server after each test. The connectivity test has already stopped it
     * itself by then.
     */
    @After
    fun stopServer() = standIn.stop()

    /** Logs in with the code of the stand-in's SMS and signs up: the user that the token now names. */
    private fun signUp(): ApiAuthenticatedUser {
        // Asks the backend to send an SMS to PHONE, then reads the code it issued. The !! fails
        // the test if no code was sent.
        service.requestPhoneVerification(ApiVerification(PHONE, true)).blockingGet()
        val code = standIn.verificationCode(PHONE)!!
        // The cast turns any error result into a ClassCastException, which fails the test at the
        // step that went wrong.
        token = (service.requestApiToken(ApiRequestTokenRequest(PHONE, code)).blockingGet() as Result.Success).data.token
        // The sign-up request must carry the user's current version, so the user is read first.
        val user = (service.getUser().blockingGet() as Result.Success).data
        val request = ApiSignUpRequest("Ada", "Lovelace", true, null, ApiEmail("ada@example.org", null, null, null), user.version)
        return (service.signUp(request).blockingGet() as Result.Success).data
    }

    /**
     * Creates a ride for one adult between two points, then books it for cash with the ride's
     * version. A booking answer without a body is expected as Result.Success(Unit).
     */
    private fun bookRide(): ApiRideResponse {
        val request = ApiRideRequest("city-shuttle", listOf(ADULT), 0, location(46.9495, 7.4400), location(46.9620, 7.4640))
        val ride = (service.createRide(request).blockingGet() as Result.Success).data
        assertEquals(Result.Success(Unit), service.createBooking(ride.id, ApiBookingRequest(ride.version, ApiPaymentMethod.CASH, null)).blockingGet())
        return ride
    }

    @Test
    fun `a ride comes back as the app's model, read with the user's token`() {
        assertEquals("Ada", signUp().firstName)
        val booked = bookRide()

        val ride = (service.getRide(booked.id).blockingGet() as Result.Success).data

        // After the booking, the ride read back is in PASSENGER_ACCEPTED. Its origin is the
        // 46.9495 latitude that bookRide sent, and the pickup station and payment type come from
        // the backend's answer.
        assertEquals(ApiBookingState.PASSENGER_ACCEPTED, ride.state)
        assertEquals(46.9495, ride.origin.lat, 0.0)
        assertEquals("main-station", ride.pickup?.station?.id)
        assertEquals(ApiPaymentMethodType.CASH, ride.paymentMethod?.paymentMethodType)
    }

    @Test
    fun `a page of rides keeps the page meta, also through map`() {
        signUp()
        val ride = bookRide()

        // A filtered first page of rides; the Result.Success also carries the page meta of the
        // answer.
        val active = service.getRides(ApiRideFilterType.ACTIVE, 1).blockingGet() as Result.Success

        assertEquals(listOf(ride.id), active.data.map { it.id })
        // One ride on page 1 makes that page the last one.
        assertEquals(ApiBody.Meta(page = 1, lastPage = true), active.meta)
        // Mapping the data (the list into its size) must hand the same meta on to the new result.
        assertEquals(active.meta, active.map { it.size }.meta)
        // A just-booked ride is active, so the past filter finds none.
        assertEquals(0, (service.getRides(ApiRideFilterType.PAST, 1).blockingGet() as Result.Success).data.size)
    }

    @Test
    fun `requests go out wrapped in data, and a success without body is Unit`() {
        signUp()
        val ride = bookRide()
        // The payment method id is passed to the backend, which answers with the card used for the
        // tip below.
        val card = (service.createPaymentMethodFromStripePaymentMethod("pm_card_1").blockingGet() as Result.Success).data
        // Each advance moves the ride one step on in the backend. One step is made before the
        // phone call, and three more before the tip.
        standIn.advance(ride.id)

        assertEquals(Result.Success(Unit), service.requestPhoneCall(ride.id).blockingGet())
        repeat(3) { standIn.advance(ride.id) }
        // The tip is 200 in minor units, paid with the card created above.
        val tip = service.sendTip(ride.id, ApiCreateTipRequest(200, card, null)).blockingGet() as Result.Success

        assertEquals(ApiMoney(200, "CHF"), tip.data.amount)
        // The ride read afterwards carries the same tip, so the tip was stored and not only
        // echoed.
        assertEquals(ApiMoney(200, "CHF"), (service.getRide(ride.id).blockingGet() as Result.Success).data.tip?.amount)
    }

    @Test
    fun `error answers are mapped, and the ones an interceptor handles are marked intercepted`() {
        val user = signUp()
        // Reduces an error result to its status, its error codes and the intercepted flag. Any
        // result that is not Result.Error.Api fails the cast.
        fun Result<*>.summary() = (this as Result.Error.Api).let { Triple(it.httpStatusCode, it.errors.map { e -> e.code }, it.intercepted) }

        // A version one below the current one makes the backend refuse the update as stale. No
        // interceptor handles 409, so intercepted is false.
        val stale = service.updateUser(ApiUpdateUserRequest(user.version - 1, "Grace", null, null, null, null)).blockingGet()
        assertEquals(Triple(409, listOf("stale_version"), false), stale.summary())

        // New terms make the next request answer 422 terms_not_accepted. That code is the one the
        // TOS interceptor marks and signals.
        standIn.publishNewTerms()
        assertEquals(Triple(422, listOf("terms_not_accepted"), true), service.getPaymentMethods().blockingGet().summary())
        assertEquals(1, tosSignals)

        // The backend then rejects client 3.12.0 with 406, and the interceptor publishes that
        // version. The minimum is cleared afterwards so that the next request differs only in its
        // token.
        standIn.minimumClientVersion = "4.0.0"
        assertEquals(Triple(406, listOf("version_outdated_error"), true), service.getUser().blockingGet().summary())
        assertEquals("3.12.0", outdatedVersions.updates.blockingGet())
        standIn.minimumClientVersion = null

        // An unknown token gives 401, which logs the user out for the reason BACKEND. It runs last
        // because it breaks the token.
        token = "unknown"
        assertEquals(Triple(401, listOf("unauthorized"), true), service.getUser().blockingGet().summary())
        assertEquals(listOf(LogoutCause.BACKEND), logouts)
    }

    @Test
    fun `a malformed error body gives no errors`() {
        // Port 0 lets the system pick a free port on the loopback address; the handler answers
        // every path.
        val broken = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val body = """{"api_errors": [""".toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(400, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val result = service("http://127.0.0.1:${broken.address.port}/").getUser().blockingGet()

            // The status survives while the error list is empty and the result is not intercepted.
            assertEquals(Result.Error.Api(emptyList(), 400, false), result)
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            broken.stop(0)
        }
    }

    @Test
    fun `an error body sent as JSON without a charset is read`() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                val body = """{"api_errors": [{"code": "stale_version", "message": "Changed meanwhile"}]}""".toByteArray()
                // The Content-Type has no charset, yet the parser still reads the body as JSON.
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(409, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            val result = service("http://127.0.0.1:${server.address.port}/").getUser().blockingGet() as Result.Error.Api

            assertEquals(listOf("stale_version"), result.errors.map { it.code })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun `a Date header that is not in RFC 1123 form leaves the answer and the time offset as they are`() {
        // A raw socket sends the Date header byte for byte, with backlog 1 for the single request.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        thread {
            server.accept().use { socket ->
                val reader = socket.getInputStream().bufferedReader()
                // Reads the request's header lines up to the blank line that ends them, then
                // answers.
                while (reader.readLine().isNotEmpty()) Unit
                // A 200 with Content-Length 0 gives Result.Success(Unit) no matter which call was
                // made. Its Date has a weekday spelled out and a two-digit year, which is not the
                // RFC 1123 form.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nDate: Sunday, 06-Nov-94 08:49:37 GMT\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            }
        }
        val module = DateTimeModule()
        // The synchronizer that the time-offset interceptor feeds; the interceptor is added to
        // this service only.
        val offsets = module.provideTimeSynchronizer(module.provideTimeProvider())
        try {
            val result = service("http://127.0.0.1:${server.localPort}/", setOf(module.provideTimeOffsetInterceptor(offsets))).requestPhoneCall("ride-1").blockingGet()

            assertEquals(Result.Success(Unit), result)
            // The Date could not be parsed, so the offset keeps its ZERO start value.
            assertEquals(Duration.ZERO, offsets.timeOffset.blockingFirst())
        } finally {
            server.close()
        }
    }

    @Test
    fun `no connection is a connectivity error`() {
        // With the server stopped, the connection is refused, and the service maps that to
        // Connectivity instead of an API error.
        standIn.stop()

        assertTrue(service.getUser().blockingGet() is Result.Error.Connectivity)
    }

    private companion object {
        /**
         * Every test that signs up uses this phone number; each test has its own backend, so they
         * don't collide.
         */
        const val PHONE = "+41791234567"
        val ADULT = ApiPassengerSelectionRequest(ApiPassengerType.ADULT, false, false, false, false, false, null, null)

        /**
         * Only latitude and longitude are set; every other field is null or empty.
         */
        fun location(lat: Double, lng: Double) = ApiLocation(
            lat, lng, null, null, null, null, null, null, null, null, null, null, null, null, null, null, emptyList()
        )
    }
}
