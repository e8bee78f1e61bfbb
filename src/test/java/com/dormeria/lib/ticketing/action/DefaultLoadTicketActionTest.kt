/*
 * Runs the ticket-loading action outside the full app, against a local ticket shop server that
 * holds one ride's ticket. The shop's URL reaches the code through a system property. The property
 * is set when the shop opens and cleared after each test, when the shop is stopped. Loading
 * launches the action on an unconfined coroutine. It then loops, starting any service the action
 * requested and idling the main looper, until a result arrives or fifteen seconds pass. One test
 * checks a successful load and that the ticket library's fragment then shows the passenger. The
 * other opens the shop with a different secret and expects the server's message as the failure.
 */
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
import com.dormeria.standin.ticketshop.RideTicket
import com.dormeria.standin.ticketshop.TicketShopStandIn
import com.dormeria.textref.TextRef
import com.github.sydetia.androrm.seo.ridb.views.BackendIoki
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
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultLoadTicketActionTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Set by openShop. Every test must call openShop, because stopShop reads this property after
     * each test.
     */
    private lateinit var shop: TicketShopStandIn

    @Before
    fun setUp() {
        // Every device has an android id (the preferences' cipher key uses it); Robolectric has none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "3f2a9c0d1e4b5a6c")
    }

    @After
    fun stopShop() {
        shop.stop()
        System.clearProperty("dormeria.ticket.url")
    }

    /** Opens a ticket shop holding the secret given and a booked ride's ticket, valid for an hour. */
    private fun openShop(secret: String = BackendIoki().secret): TicketIdent {
        // The shop checks request signatures with this secret. The default comes from BackendIoki,
        // and a different secret makes the sync fail with the server's signature message.
        shop = TicketShopStandIn(secret)
        System.setProperty("dormeria.ticket.url", shop.start())
        val now = Instant.now()
        // The ticket is valid from now for 3600 seconds, one hour. The returned ticket supplies
        // the host used in the ident.
        val ticket = shop.setRideTickets("ride-1", listOf(RideTicket("P3", "C3", "Ada Lovelace", now, now.plusSeconds(3600))))!!
        return TicketIdent(ticket.host!!, "P3", "C3")
    }

    /** Runs the action as the ticket screen does, and the services it starts as the system would. */
    private fun load(ticketIdent: TicketIdent): LoadTicketAction.Result {
        val action = DefaultLoadTicketAction(DefaultTickeosManager(context))
        var result: LoadTicketAction.Result? = null
        // Dispatchers.Unconfined runs the action on this thread until its first suspension, so the
        // loop below can keep driving it.
        CoroutineScope(Dispatchers.Unconfined).launch { result = action(ticketIdent) }
        val deadline = System.currentTimeMillis() + 15_000
        // Each pass builds and starts at most one pending service through Robolectric, as the
        // system would deliver the start intent. It then idles the main looper and sleeps 20 ms so
        // other threads can progress.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(context as Application).nextStartedService?.let {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildService(Class.forName(it.component!!.className) as Class<Service>, it).create().startCommand(0, 1)
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Throws if no result arrived before the 15-second deadline.
        return result!!
    }

    /**
     * Collects, depth-first, the text of every TextView below the view. Other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun syncedTicketIsStoredAndShown() {
        val ticketIdent = openShop()

        assertEquals(LoadTicketAction.Result.Success(ticketIdent), load(ticketIdent))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The ticket library builds its own fragment for the ticket. Seeing the passenger name
        // there shows that the synced ticket was stored.
        val fragment = TicketManagerLibrary.getTickeosTicketFragment(activity, ticketIdent.toIokiTicketIdentification())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(texts(fragment.requireView()).contains("Ada Lovelace"))
    }

    @Test
    fun syncSignedWithAnotherSecretFailsWithTheServersMessage() {
        val ticketIdent = openShop(secret = "another secret")

        // The failure carries the server's message unchanged, as a string text reference.
        assertEquals(LoadTicketAction.Result.Failure(TextRef.string("The request signature is invalid.")), load(ticketIdent))
    }
}
