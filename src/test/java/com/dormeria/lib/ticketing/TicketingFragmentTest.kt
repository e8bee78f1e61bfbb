/*
 * Drives the app from the main screen: it books a ride, opens the ride from the booked rides list
 * and taps its ticket. The ticketing screen first shows a loading text and queues services. The
 * test runs those services itself and expects sync first, then download. It then waits until the
 * ticket library's fragment is the screen's only child, the ticket texts show, and the ticket shop
 * has logged a download confirmation. That confirmation is tied to this ride through the purchase
 * id in the backend's record of the booked ride.
 */
package com.dormeria.lib.ticketing

import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.ui.screens.main.MainScreenSteps
import com.dormeria.ui.screens.ride.status.RideStatusFragment
import de.rendavia.mobileshop.ticketmanager.ticket.TickeosTicketFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** A booked ride's ticket: from the ride's status to the ticket screen, synced from the ticket shop. */
@RunWith(AppTestRunner::class)
class TicketingFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theTicketOfABookedRideIsSyncedDownloadedAndShown() {
        val activity = MainScreenSteps.start()
        val rideId = MainScreenSteps.bookRide()
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_booked_rides)
        // Waits until the list has bound its first row, then taps it. If no row appears, the await
        // fails with the given message.
        AppStart.await({ "no ride in the list" }) { AppStart.topFragment(activity)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0) }.performClick()
        MainScreenSteps.settle(activity)
        AppStart.idleUntil { AppStart.topFragment(activity) is RideStatusFragment }
        assertTrue(AppStart.topFragment(activity) is RideStatusFragment)

        MainScreenSteps.click(AppStart.topFragment(activity)!!.requireView(), "Ticket")
        val screen = AppStart.await({ "no ticket screen" }) { AppStart.topFragment(activity) as? TicketingFragment }
        // Waits for the loading text and a pending started service together, so the services are
        // run only after the screen has asked for them.
        AppStart.idleUntil { AppStart.texts(screen.requireView()).contains("Loading…") && shadowOf(activity.application).peekNextStartedService() != null }
        assertTrue(AppStart.texts(screen.requireView()).contains("Loading…"))
        val services = MainScreenSteps.runStartedServices()
        // Compares only the first two started services, so any later ones do not affect the test.
        assertEquals(listOf("TicketSyncService", "TicketDownloadService"), services.take(2))
        MainScreenSteps.settle(activity)
        AppStart.idleUntil {
            screen.childFragmentManager.fragments.singleOrNull() is TickeosTicketFragment &&
                AppStart.texts(screen.requireView()).containsAll(listOf("Ticket", "Passenger 1")) &&
                AppStart.backend.ticketShop.receivedLogs.any { it["message_code"]?.asString == "ticket_download_confirm" }
        }

        assertTrue(screen.childFragmentManager.fragments.single() is TickeosTicketFragment)
        val texts = AppStart.texts(screen.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Ticket", "Passenger 1")))
        // Each non-null assertion fails the test if the backend ride lacks a ticket, mobile ticket
        // data, exactly one entry, or a purchase id.
        val purchaseId = AppStart.backend.rides.record(rideId).ride.ticket!!.mobileTicketData!!.single()!!.purchaseId!!
        // Matches both the message code and the purchase id, so a confirmation for another ticket
        // would not pass.
        assertTrue(AppStart.backend.ticketShop.receivedLogs.any {
            it["message_code"].asString == "ticket_download_confirm" && it["message"].asString.contains(purchaseId)
        })
    }
}
