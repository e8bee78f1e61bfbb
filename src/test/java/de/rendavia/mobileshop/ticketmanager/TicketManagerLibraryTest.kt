package de.rendavia.mobileshop.ticketmanager

import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.dormeria.lib.ticketing.tickeos.IokiTicketIdentification
import com.sun.net.httpserver.HttpServer
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus
import de.rendavia.mobileshop.ticketkauf.mticket.services.sync.tickets.TicketSyncService
import de.rendavia.mobileshop.ticketmanager.response.TicketDatabaseHelper
import de.rendavia.mobileshop.ticketmanager.response.TicketStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketManagerLibraryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Every device has an android id (the preferences' cipher key uses it); Robolectric has none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "3f2a9c0d1e4b5a6c")
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            val answer = """{"message":"The ticket shop is closed"}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(503, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
        System.setProperty("dormeria.ticket.url", "http://localhost:${server.address.port}")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("dormeria.ticket.url")
    }

    @Test
    fun failedSyncReachesTheListenersWithTheServersMessage() {
        val failures = mutableListOf<HttpResponseStatus?>()
        TicketManagerLibrary.addLibraryEventListener(object : TickeosLibraryTicketSyncEventListener {
            override fun onTicketSyncFinished() {}
            override fun onTicketSyncFailed(httpResponseStatus: HttpResponseStatus?) {
                failures += httpResponseStatus
            }
        })

        assertTrue(TicketManagerLibrary.syncTickets(context, listOf(IokiTicketIdentification("tickets.example", "P2", "C2")), false))
        // Robolectric only records a started service; run it as the system would.
        val started = shadowOf(context as Application).nextStartedService
        Robolectric.buildService(TicketSyncService::class.java, started).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 10_000
        while (failures.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(503, failures.single()!!.statusCode)
        assertEquals("The ticket shop is closed", failures.single()!!.serverMessage)
        assertNull(TicketStore(context, TicketDatabaseHelper.getInstance(context))
            .findTicket("tickets.example", "P2", BackendRegistry.getActiveBackend().backendKey))
    }
}
