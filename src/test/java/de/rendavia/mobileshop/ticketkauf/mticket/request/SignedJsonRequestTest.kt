package de.rendavia.mobileshop.ticketkauf.mticket.request

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry
import de.rendavia.mobileshop.ticketkauf.mticket.common.HashUtil
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketReference
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist.SyncRequestBody
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist.SyncResponse
import de.rendavia.mobileshop.ticketmanager.TickeosLibrary
import de.rendavia.mobileshop.ticketmanager.response.InvalidSignatureException
import de.rendavia.mobileshop.ticketmanager.response.TicketSyncRequest
import com.dormeria.lib.ticketing.tickeos.IokiTicketIdentification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignedJsonRequestTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer
    private lateinit var secret: String
    private var answerKey = ""
    private val seen = mutableListOf<String>()

    @Before
    fun startServer() {
        // Every device has an android id (the preferences' cipher key uses it); Robolectric has none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "3f2a9c0d1e4b5a6c")
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { answer(it) }
        server.start()
        System.setProperty("dormeria.ticket.url", "http://localhost:${server.address.port}")
        TickeosLibrary.initSdk(context)
        secret = BackendRegistry.getActiveBackend().secret
        answerKey = secret
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("dormeria.ticket.url")
    }

    private fun hmac(data: String, key: String = secret) = HashUtil.hmacSha512(data, key)

    /** Checks the request's signature as the ticket server does, and signs its answer with answerKey. */
    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val h = exchange.requestHeaders
        val signed = listOf(hmac(body), "localhost", server.address.port, exchange.requestURI.path,
            h.getFirst("X-Eos-Date"), h.getFirst("Content-Type"), h.getFirst("Authorization") ?: "",
            h.getFirst("X-TICKeos-Anonymous") ?: "", h.getFirst("X-EOS-SSO") ?: "", h.getFirst("User-Agent"))
        seen += "${exchange.requestURI.path} ${hmac(signed.joinToString("|")) == h.getFirst("X-Api-Signature")} $body"

        val answer = """{"tickets":["P1"]}""".toByteArray()
        val date = "Mon, 01 Jan 2024 10:00:00 GMT"
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.responseHeaders.add("X-Eos-Date", date)
        exchange.responseHeaders.add("X-Api-Signature", hmac(hmac(String(answer), answerKey) + "|" + date + "|application/json", answerKey))
        exchange.sendResponseHeaders(200, answer.size.toLong())
        exchange.responseBody.use { it.write(answer) }
    }

    private fun syncRequest() = TicketSyncRequest.create(context, "tickets.example",
        SyncRequestBody(listOf(TicketReference(IokiTicketIdentification("tickets.example", "P1", "C1")))))

    @Test
    fun signsTheRequestAndAcceptsASignedAnswer() {
        val response = syncRequest().execute() as SyncResponse

        assertEquals(listOf("P1"), response.tickets)
        assertEquals(listOf("""/index.php/mobileService/sync true {"anonymous_tickets":[{"ticket_id":"P1","customer_code":"C1"}]}"""), seen)
    }

    @Test
    fun refusesAnAnswerSignedWithAnotherKey() {
        answerKey = "another key"

        assertThrows(InvalidSignatureException::class.java) { syncRequest().execute() }
    }
}
