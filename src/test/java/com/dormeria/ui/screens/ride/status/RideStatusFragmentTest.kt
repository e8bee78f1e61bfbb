/*
 * Follows one booked ride on its status screen while the backend moves it through pickup, the ride
 * itself and drop-off. The ride is booked with one advance and opened through the drawer's
 * bookings list. The test first reads the vehicle position from the screen's view model. After
 * each further backend advance, it waits for the texts of that state.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import androidx.lifecycle.ViewModelProvider
import com.dormeria.dagger.component.AppComponent
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job: follow a booked ride, opened from the bookings list, on the status screen while the backend moves it on. */
@RunWith(AppTestRunner::class)
class RideStatusFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theStatusScreenFollowsTheRideToItsEnd() {
        val phone = "+41791110001"
        val activity = BookedRide.signUp(phone)
        val rideId = BookedRide.book(phone, advances = 1)
        BookedRide.openFromBookings(activity)
        val fragment = AppStart.topFragment(activity) as RideStatusFragment
        // The vehicle's position, decrypted from the Realtime Database: the stand-in puts it 1 km north of the pickup.
        val viewModel = ViewModelProvider(fragment, AppComponent.instance.viewModelFactory)[RideStatusViewModelHolder::class.java].getViewModel(rideId, true)
        // The timeout turns a position that never arrives into a failure after 10 seconds instead
        // of a hang.
        val position = viewModel.vehiclePositions.timeout(10, TimeUnit.SECONDS).blockingFirst()
        // 0.009 degrees of latitude is about 1 km, and the tolerance allows for rounding.
        assertEquals(46.9489 + 0.009, position.lat, 1e-6)
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).containsAll(listOf("Your shuttle arrives in 4 minutes", "Main Station", "Shuttle 1 (BE 100 101)", "Stadium")) }
        assertTrue(AppStart.texts(activity.window.decorView).containsAll(listOf("Your shuttle arrives in 4 minutes", "Main Station", "Shuttle 1 (BE 100 101)", "Stadium")))
        AppStart.backend.advance(rideId)
        assertTrue(BookedRide.shows(activity) { it.containsAll(listOf("Your shuttle has arrived", "Booking code")) })
        AppStart.backend.advance(rideId)
        // The remaining number of minutes can vary, so only the suffix is matched.
        assertTrue(BookedRide.shows(activity) { texts -> texts.any { it.endsWith("minutes to Stadium") } })
        AppStart.backend.advance(rideId)
        // The last advance ends the ride, and the screen then asks for a rating.
        assertTrue(BookedRide.shows(activity) { it.containsAll(listOf("How was your ride?", "Done")) })
    }
}
