/*
 * Opens the shuttle details from a booked ride's status screen, then asks the driver to call.
 * After one backend advance the ride has a vehicle and a driver. The test waits for their details,
 * clicks the call button and confirms the dialog.
 */
package com.dormeria.ui.screens.ride.vehicle

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.ui.screens.ride.status.BookedRide
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** Job: the shuttle's details from the status screen, and a phone call with the driver. */
@RunWith(AppTestRunner::class)
class VehicleDetailsFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theShuttleIsShownAndTheDriverCalls() {
        val phone = "+41791110004"
        val activity = BookedRide.signUp(phone)
        BookedRide.open(activity, BookedRide.book(phone, advances = 1))
        AppStart.view<View>(activity, R.id.shuttleGroup).performClick()
        AppStart.idleUntil { AppStart.topFragment(activity) is VehicleDetailsFragment && AppStart.texts(activity.window.decorView).containsAll(listOf("Driver: Alex", "BE 100 101", "Volkswagen ID. Buzz", "Dormeria Mobility")) }
        assertTrue(AppStart.topFragment(activity) is VehicleDetailsFragment)
        assertTrue(AppStart.texts(activity.window.decorView).containsAll(listOf("Driver: Alex", "BE 100 101", "Volkswagen ID. Buzz", "Dormeria Mobility")))
        // Remembered so that the wait below only accepts a dialog opened by the click, not one
        // left over from earlier.
        val before = ShadowDialog.getLatestDialog()
        AppStart.view<View>(activity, R.id.requestCallButton).performClick()
        // Returns the new AlertDialog once it is showing; await fails with the message otherwise.
        val confirm = AppStart.await({ "no call confirmation" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing } }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // After the positive button is clicked, the screen must show that the driver will call.
        assertTrue(BookedRide.shows(activity) { "The driver will call you shortly" in it })
    }
}
