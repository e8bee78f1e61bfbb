/*
 * Books a ride from Main Station to Hospital through the ride creation steps, then has the backend
 * cancel it with NO_VEHICLE_AVAILABLE before the booking is confirmed. The app must show the
 * cancellation priming screen with that reason's text. Tapping OK must return to ride creation,
 * which asks for the time again.
 */
package com.dormeria.lib.cancellation.priming

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.api.models.ApiCancellationReason
import com.dormeria.feature.ride.creation.RideCreationRun
import com.dormeria.feature.ride.creation.fragment.RideCreationFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class CancellationPrimingFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aRideCancelledBeforeTheBookingIsConfirmedShowsWhyAndRideCreationStartsOver() {
        val activity = RideCreationRun.start("+41791110005")
        RideCreationRun.toBooking(activity, "Main Station", "Hospital")
        RideCreationRun.click(activity, "Book")
        // The cancellation starts on the backend side, so the app only reacts once it processes
        // the update; the wait below covers that.
        AppStart.backend.cancel(RideCreationRun.currentRide().id, ApiCancellationReason.NO_VEHICLE_AVAILABLE)
        // The test waits for both the screen and its text, since the reason text is checked
        // separately from the screen appearing.
        AppStart.idleUntil { AppStart.topFragment(activity) is CancellationPrimingFragment && AppStart.texts(activity.window.decorView).contains("No vehicle is available for this ride.") }
        assertTrue(AppStart.topFragment(activity) is CancellationPrimingFragment)
        assertTrue(AppStart.texts(activity.window.decorView).contains("No vehicle is available for this ride."))

        RideCreationRun.click(activity, "OK")
        // Starting over means the ride creation screen is back and asks for the time again.
        AppStart.idleUntil { AppStart.topFragment(activity) is RideCreationFragment && AppStart.texts(activity.window.decorView).contains("When do you want to ride?") }
        assertTrue(AppStart.topFragment(activity) is RideCreationFragment)
        assertTrue(AppStart.texts(activity.window.decorView).contains("When do you want to ride?"))
    }
}
