/*
 * Books a ride through the UI, from sign-up and the time step through origin, destination and
 * options. It then checks the booked ride on the backend and the status screen the app moves to. A
 * second test recreates the activity right after sign-up and checks that ride creation still runs.
 */
package com.dormeria.feature.ride.creation.fragment

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.api.models.ApiBookingState
import com.dormeria.feature.ride.creation.RideCreationRun
import com.dormeria.passFirstRun
import com.dormeria.ui.screens.ride.status.RideStatusFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class RideCreationFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aRideIsBookedFromTimeOriginDestinationAndOptionsAndTheAppShowsItsStatus() {
        val activity = RideCreationRun.start("+41791110001")
        // RideCreationRun.start ends on ride creation, and this assertion checks that before any
        // step is taken.
        assertTrue(AppStart.topFragment(activity) is RideCreationFragment)
        RideCreationRun.toBooking(activity, "Main Station", "Hospital")
        // The summary shows both stations, the fare with its payment method and the Book button
        // once loading has finished.
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).containsAll(listOf("Main Station", "Hospital", "CHF4.80 by Cash", "Book")) }
        assertTrue(AppStart.texts(activity.window.decorView).containsAll(listOf("Main Station", "Hospital", "CHF4.80 by Cash", "Book")))

        RideCreationRun.click(activity, "Book")
        // Booking is not done when the click returns, so the test waits until the backend's newest
        // ride reaches PASSENGER_ACCEPTED.
        AppStart.idleUntil { RideCreationRun.currentRide().state == ApiBookingState.PASSENGER_ACCEPTED }
        val ride = RideCreationRun.currentRide()
        assertEquals(ApiBookingState.PASSENGER_ACCEPTED, ride.state)
        // The picked place names arrive at the backend as the station ids of pickup and dropoff.
        assertEquals(listOf("main-station", "hospital"), listOf(ride.pickup?.stationId, ride.dropoff?.stationId))

        // After the backend moves the ride on, the app is expected to switch to RideStatusFragment
        // and show the vehicle's label.
        AppStart.backend.advance(ride.id)
        AppStart.idleUntil { AppStart.topFragment(activity) is RideStatusFragment && AppStart.texts(activity.window.decorView).contains("Shuttle 1 (BE 100 101)") }
        assertTrue(AppStart.topFragment(activity) is RideStatusFragment)
        assertTrue(AppStart.texts(activity.window.decorView).contains("Shuttle 1 (BE 100 101)"))
    }

    /** A rotation recreates the screen, whose start data was taken on its first start: it takes the kept view models. */
    @Test
    fun rideCreationOutlivesARecreatedActivity() {
        val controller = AppStart.launch()
        passFirstRun(AppStart.signUp(controller, "+41791110002"))
        // The ActivityController destroys and rebuilds the activity as a rotation does. The rest
        // of the test uses the new instance from get().
        controller.recreate()
        val activity = controller.get()
        AppStart.idleUntil { AppStart.topFragment(activity) is RideCreationFragment && AppStart.texts(activity.window.decorView).contains("Now") }
        assertTrue(AppStart.topFragment(activity) is RideCreationFragment)
        // The time and search steps still work on the rebuilt screen and reach the origin's
        // Confirm.
        RideCreationRun.click(activity, "Now")
        RideCreationRun.search(activity, "Main Station", "Main Station")
        assertTrue(AppStart.texts(activity.window.decorView).contains("Confirm"))
    }
}
