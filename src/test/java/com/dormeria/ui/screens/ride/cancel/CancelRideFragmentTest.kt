/*
 * Walks from a booked ride's status screen to its details and then to the cancel screen, and
 * cancels with a chosen reason. The ride is created and advanced once at the backend and opened
 * directly. Each navigation step waits until the expected fragment is on top and its texts have
 * loaded. Success is read back from the backend record, not from the screen.
 */
package com.dormeria.ui.screens.ride.cancel

import android.view.View
import android.widget.AutoCompleteTextView
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.api.models.ApiBookingState
import com.dormeria.ui.screens.ride.status.BookedRide
import com.dormeria.ui.screens.ride.status.details.RideDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job: open a booked ride's details and cancel it there, paying the fee once the driver has accepted. */
@RunWith(AppTestRunner::class)
class CancelRideFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aRideIsCancelledFromItsDetails() {
        val phone = "+41791110002"
        val activity = BookedRide.signUp(phone)
        // One advance moves the booked ride on a step at the backend, the state in which the
        // cancel screen names a fee.
        val rideId = BookedRide.book(phone, advances = 1)
        BookedRide.open(activity, rideId)
        AppStart.view<View>(activity, R.id.detailsButton).performClick()
        AppStart.idleUntil { AppStart.topFragment(activity) is RideDetailsFragment && AppStart.texts(activity.window.decorView).containsAll(listOf("Ride details", "CHF6.70", "Cancel ride")) }
        assertTrue(AppStart.topFragment(activity) is RideDetailsFragment)
        assertTrue(AppStart.texts(activity.window.decorView).containsAll(listOf("Ride details", "CHF6.70", "Cancel ride")))
        AppStart.view<View>(activity, R.id.cancelRideButton).performClick()
        // The button label carries the fee, CHF3.30, while the details screen showed a fare of
        // CHF6.70.
        AppStart.idleUntil { AppStart.topFragment(activity) is CancelRideFragment && AppStart.texts(activity.window.decorView).contains("Cancel ride for CHF3.30") }
        assertTrue(AppStart.topFragment(activity) is CancelRideFragment)
        // The driver has accepted: half the fare is charged.
        assertTrue(AppStart.texts(activity.window.decorView).contains("Cancel ride for CHF3.30"))
        // Calls the reason dropdown's item listener for position 1 directly instead of opening its
        // popup; both view arguments are null.
        activity.findViewById<AutoCompleteTextView>(R.id.cancellationReasonOptions)!!.onItemClickListener.onItemClick(null, null, 1, 1)
        activity.findViewById<View>(R.id.cancelButton)!!.performClick()
        // The cancel click is checked through the backend record, waiting until its state turns
        // CANCELLED.
        AppStart.idleUntil { AppStart.backend.rides.record(rideId).ride.state == ApiBookingState.CANCELLED }
        val ride = AppStart.backend.rides.record(rideId).ride
        assertEquals(ApiBookingState.CANCELLED, ride.state)
        // The final price is in minor units: 330 matches the CHF3.30 that the button named.
        assertEquals(330, ride.fare?.finalPrice?.amount)
    }
}
