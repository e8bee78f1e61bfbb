/*
 * Robolectric tests for ticket storage and the encrypted preferences. The first test builds a
 * ticket answer in JSON, parses it with the app's Gson, and stores it through TicketStorageHelper.
 * It then reads the ticket back through TicketStore and TicketMetaStore for the active backend,
 * and opens the ticket fragment for its identification. The second test writes a long through
 * TicketPrefs, checks that the raw shared preference does not show the number, and checks that
 * TicketPrefs still reads it back.
 */
package de.rendavia.mobileshop.ticketmanager.response

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.dormeria.lib.ticketing.tickeos.IokiTicketIdentification
import com.google.gson.reflect.TypeToken
import de.rendavia.android.libesp.MobileShopPrefKey
import de.rendavia.android.libesp.TicketPrefs
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry
import de.rendavia.mobileshop.ticketkauf.mticket.common.GsonHolder
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.Ticket
import de.rendavia.mobileshop.ticketmanager.TickeosLibrary
import de.rendavia.mobileshop.ticketmanager.ticket.TickeosTicketFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketStorageHelperTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Every device has an android id (the preferences' cipher key uses it); Robolectric has none.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "3f2a9c0d1e4b5a6c")
        // Runs before each test, once the android id is in place.
        TickeosLibrary.initSdk(context)
    }

    @Test
    fun storedTicketIsReadBackForItsIdentification() {
        // The answer of POST .../ticket, as TicketListRequest reads it.
        val meta = """{"purchase_id":"P1","title":"Zone 10","customer_code":"C1","anonymous":true,""" +
            """"purchase_datetime":"2024-01-01T10:00:00+01:00","validity_begin":"2024-01-01T10:00:00+01:00",""" +
            """"validity_end":"2024-01-01T12:00:00+01:00"}"""
        // A template with one page and a colour header; its purchase_id matches the meta.
        val template = """{"purchase_id":"P1","content":{"pages":["<p>Zone 10</p>"],"images":{},""" +
            """"header":{"global":{"global":{"type":"color","color":"#1E6FD9"}}}}}"""
        // meta and template are Kotlin strings, so toJson embeds them as quoted JSON strings
        // inside the answer rather than as nested objects.
        val answer = GsonHolder.getGson().toJson(mapOf("tickets" to mapOf("P1" to mapOf("meta" to meta, "template" to template))))
        // The TypeToken keeps the full generic type, so Gson builds Ticket values instead of plain
        // maps. The outer key is "tickets" and the inner key is the purchase id.
        val tickets: HashMap<String, HashMap<String, Ticket>> =
            GsonHolder.getGson().fromJson(answer, object : TypeToken<HashMap<String, HashMap<String, Ticket>>>() {}.type)

        // Passes the inner map, keyed by "P1".
        TicketStorageHelper.storeTickets(context, "tickets.example", tickets["tickets"])

        // Both stores are queried by backend key, so the lookups use the key of whatever backend
        // is active.
        val backendKey = BackendRegistry.getActiveBackend().backendKey
        val ticket = TicketStore(context, TicketDatabaseHelper.getInstance(context)).findTicket("tickets.example", "P1", backendKey)
        assertEquals("Zone 10", ticket.metaObject.title)
        assertEquals(listOf("<p>Zone 10</p>"), ticket.templateObject.content.pages)
        val stored = TicketMetaStore(context, TicketDatabaseHelper.getInstance(context)).findByHostAndBackendKey("tickets.example", backendKey).single()
        assertEquals("C1", stored.customerCode)
        // 10:00 to 12:00 at the same +01:00 offset is 2 × 3600 × 1000 = 7,200,000 ms, so both
        // bounds were parsed into epoch milliseconds.
        assertEquals(2 * 3600 * 1000L, stored.validityEnd - stored.validityBegin)
        assertTrue(stored.hasTemplate())
        // Only checks that building the fragment for the stored ticket does not throw; the result
        // is not used.
        TickeosTicketFragment.getTickeosTicketFragment(context, IokiTicketIdentification("tickets.example", "P1", "C1"))
    }

    @Test
    fun preferencesAreStoredEncrypted() {
        TicketPrefs.putLong(context, MobileShopPrefKey.SERVER_TIME_OFFSET, 5000L)

        // Reads the file "mTicketPrefs" directly in mode 0 (private), bypassing TicketPrefs; the
        // !! asserts that a string was written under the key.
        val raw = context.getSharedPreferences("mTicketPrefs", 0).getString(MobileShopPrefKey.SERVER_TIME_OFFSET.key, null)!!
        // The plain digits must not appear in what is stored.
        assertFalse(raw.contains("5000"))
        // Reading through TicketPrefs decodes the value again; the default 0 would show up if
        // nothing were found.
        assertEquals(5000L, TicketPrefs.getLong(context, MobileShopPrefKey.SERVER_TIME_OFFSET, 0L))
    }
}
