package com.dormeria.ui.screens.ride.station

import android.view.View
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.ui.screens.ride.status.BookedRide
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job: the drop-off station's details and its public-transport departures, from the status screen. */
@RunWith(AppTestRunner::class)
class StationsFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theDropoffStationShowsItsDepartures() {
        val phone = "+41791110005"
        val activity = BookedRide.signUp(phone)
        BookedRide.open(activity, BookedRide.book(phone, advances = 1))
        AppStart.view<View>(activity, R.id.dropoffGroup).performClick()
        AppStart.idleUntil { AppStart.topFragment(activity) is StationsFragment }
        assertTrue(AppStart.topFragment(activity) is StationsFragment)
        // The departures of the stand-in's timetable around the drop-off time (tram 9 to Wabern runs every 6 minutes)
        assertTrue(BookedRide.shows(activity) { it.containsAll(listOf("Drop-off station", "Departures", "Station", "Stadium", "Wabern", "Platform 1")) })
    }
}
