package com.dormeria.api.service

import com.dormeria.api.ApiErrorInterceptor
import com.dormeria.api.models.ApiBody
import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiCreateTipRequest
import com.dormeria.api.models.ApiErrorBody
import com.dormeria.api.models.ApiPaymentMethod
import com.dormeria.api.models.ApiRideFilterType
import com.dormeria.api.retrofit.IokiApiModule
import com.dormeria.api.retrofit.RetrofitModule
import com.dormeria.lifecycle.LogoutCause
import com.dormeria.lifecycle.LogoutNotifier
import com.dormeria.plugins.appversionoutdated.AppVersionOutdatedProviderImpl
import com.dormeria.plugins.appversionoutdated.AppVersionOutdatedResultInterceptor
import com.dormeria.plugins.authorization.AuthHeaderProvider
import com.dormeria.plugins.authorization.UnauthorizedResultInterceptor
import com.dormeria.plugins.tosnotaccepted.TosNotAcceptedResultInterceptor
import com.dormeria.plugins.tosnotaccepted.TosNotAcceptedSignaler
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * DefaultIokiService over the real Retrofit, Moshi and error-parser set-up, against a small HTTP
 * server on this machine that answers each path with what a test put there.
 */
class DefaultIokiServiceTest {

    private class Answer(val code: Int, val body: String)
    private class Request(val method: String, val uri: String, val authorization: String?, val body: String)

    private val answers = mutableMapOf<String, Answer>()
    private val requests = mutableListOf<Request>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += Request(
                exchange.requestMethod, exchange.requestURI.toString(),
                exchange.requestHeaders.getFirst("Authorization"), exchange.requestBody.readBytes().decodeToString()
            )
            val answer = answers[exchange.requestURI.path] ?: Answer(404, "")
            val bytes = answer.body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(answer.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private val logouts = mutableListOf<LogoutCause>()
    private var tosSignals = 0
    private val outdatedVersions = AppVersionOutdatedProviderImpl()

    private val service: IokiService = run {
        val retrofitModule = RetrofitModule()
        val retrofit = retrofitModule.provideRetrofit(
            OkHttpClient(),
            "http://127.0.0.1:${server.address.port}/api/",
            retrofitModule.provideMoshiConverterFactory(retrofitModule.provideMoshi())
        )
        val interceptors = setOf<ApiErrorInterceptor>(
            UnauthorizedResultInterceptor(object : LogoutNotifier {
                override fun notify(logoutCause: LogoutCause) {
                    logouts += logoutCause
                }
            }),
            AppVersionOutdatedResultInterceptor(outdatedVersions, "3.12.0"),
            TosNotAcceptedResultInterceptor(object : TosNotAcceptedSignaler {
                override fun signal() {
                    tosSignals++
                }
            })
        )
        val apiModule = IokiApiModule()
        DefaultIokiService(
            apiModule.provideIokiApi(retrofit), apiModule.provideApiErrorParser(retrofit),
            object : AuthHeaderProvider {
                override fun provide() = "Bearer token-1"
            },
            interceptors
        )
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun `a ride comes back as the app's model, read with the user's token`() {
        answers["/api/rides/ride-1"] = Answer(200, """{"data": $RIDE}""")

        val result = service.getRide("ride-1").blockingGet() as Result.Success

        assertEquals("ride-1", result.data.id)
        assertEquals(ApiBookingState.DRIVER_ACCEPTED, result.data.state)
        assertEquals(false, result.data.vehicleReachedPickup)
        assertEquals(52.5, result.data.origin.lat, 0.0)
        assertEquals("GET /api/rides/ride-1 Bearer token-1", requests.single().let { "${it.method} ${it.uri} ${it.authorization}" })
    }

    @Test
    fun `a page of rides keeps the page meta, also through map`() {
        answers["/api/rides"] = Answer(200, """{"data": [$RIDE], "meta": {"page": 2, "last_page": true}}""")

        val result = service.getRides(ApiRideFilterType.PAST, 2).blockingGet() as Result.Success

        assertEquals(1, result.data.size)
        assertEquals(ApiBody.Meta(page = 2, lastPage = true), result.meta)
        assertEquals(result.meta, result.map { it.size }.meta)
        assertEquals("/api/rides?filter=finished_or_caused_fee&page=2", requests.single().uri)
    }

    @Test
    fun `a request goes out wrapped in data, and a success without body is Unit`() {
        answers["/api/rides/ride-1/tip"] = Answer(200, """{"data": {"amount_object": {"amount": 200, "currency": "EUR"}}}""")
        answers["/api/rides/ride-1/phone_call"] = Answer(204, "")

        val tip = service.sendTip("ride-1", ApiCreateTipRequest(200, ApiPaymentMethod.CASH, null)).blockingGet()
        val call = service.requestPhoneCall("ride-1").blockingGet()

        assertEquals(200, (tip as Result.Success).data.amount.amount)
        assertEquals(Result.Success(Unit), call)
        assertEquals(
            """{"data":{"amount":200,"payment_method":{"payment_method_type":"cash"}}}""",
            requests.first().body
        )
    }

    @Test
    fun `error answers are mapped, and the ones an interceptor handles are marked intercepted`() {
        fun errorOf(code: Int, errorCode: String): Result<*> {
            answers["/api/user"] = Answer(code, """{"api_errors": [{"message": "Text for $errorCode", "code": "$errorCode"}]}""")
            return service.getUser().blockingGet()
        }
        val errors = listOf(ApiErrorBody.ApiError("Text for version_outdated_error", "version_outdated_error"))

        assertEquals(Result.Error.Api(listOf(ApiErrorBody.ApiError("Text for unauthorized", "unauthorized")), 401, true), errorOf(401, "unauthorized"))
        assertEquals(listOf(LogoutCause.BACKEND), logouts)
        assertEquals(Result.Error.Api(errors, 406, true), errorOf(406, "version_outdated_error"))
        assertEquals("3.12.0", outdatedVersions.updates.blockingGet())
        assertTrue((errorOf(422, "terms_not_accepted") as Result.Error.Api).intercepted)
        assertEquals(1, tosSignals)
        assertEquals(
            Result.Error.Api(listOf(ApiErrorBody.ApiError("Text for stale_version", "stale_version")), 409, false),
            errorOf(409, "stale_version")
        )
        answers["/api/user"] = Answer(400, """{"api_errors": [""")
        assertEquals(Result.Error.Api(emptyList(), 400, false), service.getUser().blockingGet())
    }

    @Test
    fun `no connection is a connectivity error`() {
        server.stop(0)

        assertTrue(service.getUser().blockingGet() is Result.Error.Connectivity)
    }

    private companion object {
        val LOCATION = """{"lat": 52.5, "lng": 13.4, "display_times": []}"""
        val RIDE = """{"id": "ride-1", "version": 3, "product_id": "product-1", "state": "driver_accepted",
            "passengers": [], "vehicle_reached_pickup": false, "rateable": false, "tippable": true,
            "cancellable": true, "needs_cancellation_code": false, "prebooked": false,
            "origin": $LOCATION, "destination": $LOCATION, "driver_can_be_called": true,
            "created_at": "2024-05-01T10:00:00Z", "receipts": []}"""
    }
}
