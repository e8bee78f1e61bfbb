/*
 * Makes two app-level runs against the test backend. In the first, a new ride is set up for now
 * from Main Station to Hospital, and the passenger count opens the passenger options screen. The
 * add button opens a dialog whose right pager arrow switches the type, the positive button adds
 * the passenger, and back returns with "2 passengers". The fare then reads CHF7.20 by cash and the
 * backend ride holds an adult and a child. In the second, a booked ride's passengers are edited
 * from its status screen, and the extra quoted on Confirm must equal the backend's fare increase.
 */
package com.dormeria.lib.passenger.options

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.api.models.ApiPassengerType
import com.dormeria.feature.ride.creation.RideCreationRun
import com.dormeria.ui.screens.ride.status.BookedRide
import com.dormeria.ui.screens.ride.status.RideStatusFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class PassengerOptionsFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aChildAddedInThePassengerDialogRidesAlongAndRaisesTheFare() {
        val activity = RideCreationRun.start("+41791110004")
        RideCreationRun.click(activity, "Now")
        RideCreationRun.search(activity, "Main Station", "Main Station")
        RideCreationRun.click(activity, "Confirm")
        RideCreationRun.search(activity, "Hospital", "Hospital")
        RideCreationRun.click(activity, "Confirm")
        // The passenger count label opens the passenger options screen.
        RideCreationRun.click(activity, "1 passenger")
        AppStart.idleUntil { AppStart.topFragment(activity) is PassengerOptionsFragment }
        assertTrue(AppStart.topFragment(activity) is PassengerOptionsFragment)

        AppStart.view<View>(activity, R.id.fab).performClick()
        // The block yields the dialog only while it is showing and contains the pager arrow, so
        // another or an earlier dialog is not taken.
        val dialog = AppStart.await({ "no passenger dialog" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.findViewById<View>(R.id.passengerPagerRight) != null } }
        // One step right selects the type that ends up as Child, as the list checked below shows.
        dialog.findViewById<View>(R.id.passengerPagerRight)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The whole text list is compared, so there must be exactly the adult and the child rows
        // and nothing else.
        AppStart.idleUntil { AppStart.texts(activity.window.decorView) == listOf("Passengers", "Adult", "Child") }
        assertEquals(listOf("Passengers", "Adult", "Child"), AppStart.texts(activity.window.decorView))
        // onBackPressed is deprecated, so the warning is suppressed. Going back hands the edited
        // list to ride creation, which then shows the count.
        @Suppress("DEPRECATION") activity.onBackPressed()
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).contains("2 passengers") }
        assertTrue(AppStart.texts(activity.window.decorView).contains("2 passengers"))

        RideCreationRun.click(activity, "Continue")
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).contains("CHF7.20 by Cash") }
        assertTrue(AppStart.texts(activity.window.decorView).contains("CHF7.20 by Cash"))
        // The backend ride must carry the passenger types in the order they were added.
        assertEquals(listOf(ApiPassengerType.ADULT, ApiPassengerType.CHILD), RideCreationRun.currentRide().passengers.map { it.type })
    }

    /** A booked ride's passengers are changed from its status screen: the stand-in's ride takes them at the quoted fare. */
    @Test
    fun aChildIsAddedToABookedRideFromItsStatusScreenAtTheQuotedFare() {
        val phone = "+41791110021"
        val activity = BookedRide.signUp(phone)
        val rideId = BookedRide.book(phone, advances = 1)
        // The fare amount is in minor units, as the formatting below shows; it is taken before the
        // edit to measure the increase.
        val booked = AppStart.backend.rides.record(rideId).ride.fare!!.bookingPrice.amount
        BookedRide.open(activity, rideId)
        val edit = activity.findViewById<View>(R.id.editPassengersButton)!!
        // The edit button becomes visible only after the ride loads, so the test waits before
        // clicking it.
        assertTrue(AppStart.idleUntil { edit.isShown })
        edit.performClick()
        assertTrue(AppStart.idleUntil { (AppStart.topFragment(activity) as? PassengerOptionsFragment)?.view?.findViewById<View>(R.id.fab)?.isShown == true })
        activity.findViewById<View>(R.id.fab)!!.performClick()
        // Searches all shown dialogs and takes the latest match, since more than one dialog may
        // have been shown.
        fun passengerDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .lastOrNull { it.isShowing && it.findViewById<View>(R.id.passengerPagerRight) != null }
        assertTrue(AppStart.idleUntil { passengerDialog() != null })
        val dialog = passengerDialog()!!
        dialog.findViewById<View>(R.id.passengerPagerRight)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The fare quote: Confirm shows what the child adds.
        assertTrue(AppStart.idleUntil { AppStart.texts(activity.window.decorView).any { it.startsWith("Confirm +") } })
        // The quote is captured before confirming, because the screen leaves once the change is
        // made.
        val quote = AppStart.texts(activity.window.decorView).first { it.startsWith("Confirm +") }
        activity.findViewById<View>(R.id.confirm)!!.performClick()
        assertTrue(AppStart.idleUntil { AppStart.topFragment(activity) is RideStatusFragment })
        val ride = AppStart.backend.rides.record(rideId).ride
        assertEquals(listOf(ApiPassengerType.ADULT, ApiPassengerType.CHILD), ride.passengers.map { it.type })
        val added = ride.fare!!.bookingPrice.amount - booked
        // The amount is split into whole units and two-digit minor units; for example, an increase
        // of 250 gives "Confirm +CHF2.50" and 305 gives "Confirm +CHF3.05".
        assertEquals("Confirm +CHF%d.%02d".format(added / 100, added % 100), quote)
    }
}
