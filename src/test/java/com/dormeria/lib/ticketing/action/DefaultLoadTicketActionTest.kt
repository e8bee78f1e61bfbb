package com.dormeria.lib.ticketing.action

import android.app.Application
import android.app.Service
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dormeria.domain.ride.models.TicketIdent
import com.dormeria.lib.ticketing.tickeos.DefaultTickeosManager
import com.dormeria.lib.ticketing.tickeos.toIokiTicketIdentification
import com.dormeria.textref.TextRef
import com.github.sydetia.androrm.seo.ridb.views.BackendIoki
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import de.rendavia.mobileshop.ticketkauf.mticket.common.HashUtil
import de.rendavia.mobileshop.ticketmanager.TicketManagerLibrary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultLoadTicketActionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val ticketIdent = TicketIdent("tickets.example", "P3", "C3")
    private val secret = BackendIoki().secret
    private lateinit var server: HttpServer
    private var shopOpen = true

    @Before
    fun startServer() {
        // Every device has an android id (the preferences' cipher key uses it); Robolectric has none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "3f2a9c0d1e4b5a6c")
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { answer(it) }
        server.start()
        System.setProperty("dormeria.ticket.url", "http://localhost:${server.address.port}")
    }

    @After
    fun stopServer() {
        server.stop(0)
        System.clearProperty("dormeria.ticket.url")
    }

    private fun hmac(data: String) = HashUtil.hmacSha512(data, secret)

    /** The ticket shop: knows ticket P3, answers signed, or refuses everything while closed. */
    private fun answer(exchange: HttpExchange) {
        exchange.requestBody.close()
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
        val now = System.currentTimeMillis()
        val meta = mapOf("purchase_id" to "P3", "title" to "Zone 10", "customer_code" to "C3", "anonymous" to true,
            "purchase_datetime" to iso.format(Date(now - 600_000)), "validity_begin" to iso.format(Date(now - 600_000)),
            "validity_end" to iso.format(Date(now + 3_600_000)))
        val template = mapOf("purchase_id" to "P3", "content" to mapOf("pages" to listOf("<h1>Zone 10</h1>"), "images" to emptyMap<String, String>(),
            "header" to mapOf("global" to mapOf("valid" to mapOf("type" to "text", "text" to "Zone 10")))))
        val body = when {
            !shopOpen -> """{"message":"The ticket shop is closed"}"""
            exchange.requestURI.path.endsWith("/sync") -> """{"tickets":["P3"]}"""
            else -> Gson().toJson(mapOf("tickets" to mapOf("P3" to mapOf("meta" to Gson().toJson(meta), "template" to Gson().toJson(template)))))
        }.toByteArray()
        val date = "Mon, 01 Jan 2024 10:00:00 GMT"
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.responseHeaders.add("X-Eos-Date", date)
        exchange.responseHeaders.add("X-Api-Signature", hmac(hmac(String(body)) + "|" + date + "|application/json"))
        exchange.sendResponseHeaders(if (shopOpen) 200 else 503, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    /** Runs the action as the ticket screen does, and the services it starts as the system would. */
    private fun load(): LoadTicketAction.Result {
        val action = DefaultLoadTicketAction(DefaultTickeosManager(context))
        var result: LoadTicketAction.Result? = null
        CoroutineScope(Dispatchers.Unconfined).launch { result = action(ticketIdent) }
        val deadline = System.currentTimeMillis() + 15_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(context as Application).nextStartedService?.let {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1)
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return result!!
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun syncedTicketIsStoredAndShown() {
        assertEquals(LoadTicketAction.Result.Success(ticketIdent), load())

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TicketManagerLibrary.getTickeosTicketFragment(activity, ticketIdent.toIokiTicketIdentification())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(texts(fragment.requireView()).contains("Zone 10"))
    }

    @Test
    fun failedSyncGivesTheServersMessage() {
        shopOpen = false

        assertEquals(LoadTicketAction.Result.Failure(TextRef.string("The ticket shop is closed")), load())
    }
}
