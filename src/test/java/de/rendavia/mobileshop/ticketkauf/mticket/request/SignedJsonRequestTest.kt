/*
 * Robolectric tests that run TicketSyncRequest against local HTTP servers, which the request finds
 * through the system property dormeria.ticket.url. Before each test, setUp gives the device an
 * android id and initialises TickeosLibrary, and clearServer removes the property afterwards. The
 * first test registers a ride ticket on a TicketShopStandIn server and expects the signed exchange
 * to succeed. The second answers from a plain JDK HttpServer whose signature header cannot verify,
 * and expects InvalidSignatureException.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.request

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.dormeria.standin.ticketshop.RideTicket
import com.dormeria.standin.ticketshop.TicketShopStandIn
import com.sun.net.httpserver.HttpServer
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
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignedJsonRequestTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Every device has an android id (the preferences' cipher key uses it); Robolectric has none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "3f2a9c0d1e4b5a6c")
        // Runs before each test, once the android id is in place.
        TickeosLibrary.initSdk(context)
    }

    @After
    fun clearServer() {
        // Without this, a later test would still point at a server that its finally block has
        // already stopped.
        System.clearProperty("dormeria.ticket.url")
    }

    /**
     * A sync body for exactly one reference, purchase P1 with customer code C1 on the given host;
     * both tests only call execute on it.
     */
    private fun syncRequest(host: String) = TicketSyncRequest.create(context, host,
        SyncRequestBody(listOf(TicketReference(IokiTicketIdentification(host, "P1", "C1")))))

    @Test
    fun signsTheRequestAndAcceptsASignedAnswer() {
        // The shop answers 200 only to a request signed with its secret, and signs its answer.
        val shop = TicketShopStandIn()
        System.setProperty("dormeria.ticket.url", shop.start())
        try {
            val now = Instant.now()
            // One ticket for P1/C1, valid for 60 seconds from now; the two !! assert that the shop
            // returns a result with a host, and the request is built for that host.
            val host = shop.setRideTickets("ride-1", listOf(RideTicket("P1", "C1", "Ada Lovelace", now, now.plusSeconds(60))))!!.host!!

            // The answer must list exactly the purchase id registered above, so ["P1"].
            assertEquals(listOf("P1"), (syncRequest(host).execute() as SyncResponse).tickets)
        } finally {
            // Inside finally, so the shop's port is freed even when the assertion fails.
            shop.stop()
        }
    }

    @Test
    fun refusesAnAnswerThatIsNotSignedWithTheSecret() {
        // A server that doesn't hold the secret: its answer carries no valid signature.
        val impostor = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        impostor.createContext("/") { exchange ->
            val answer = """{"tickets":["P1"]}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The header is present, so the test covers a signature that fails to verify rather
            // than one that is missing.
            exchange.responseHeaders.add("X-Api-Signature", "0".repeat(128))
            exchange.sendResponseHeaders(200, answer.size.toLong())
            // Closing the body stream with use completes the exchange.
            exchange.responseBody.use { it.write(answer) }
        }
        impostor.start()
        System.setProperty("dormeria.ticket.url", "http://localhost:${impostor.address.port}")
        try {
            // The status is 200 and the body parses, yet execute must throw.
            assertThrows(InvalidSignatureException::class.java) { syncRequest("tickets.example").execute() }
        } finally {
            // stop(0) waits for no open exchanges.
            impostor.stop(0)
        }
    }
}
