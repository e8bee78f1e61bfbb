/*
 * Tips the driver of a finished ride, using a card saved at the backend. The ride is advanced four
 * times and the card is saved before the status screen opens, so the tipping dialog appears by
 * itself with the card listed. The test checks all the dialog's texts, picks the second preset and
 * sends the tip.
 */
package com.dormeria.ui.screens.ride.status.tipping

import android.view.View
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.ui.screens.ride.status.BookedRide
import com.dormeria.ui.screens.ride.status.RideStatusFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job: tip the driver when a ride has ended, with a card the user saved before. */
@RunWith(AppTestRunner::class)
class TippingDialogTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theDriverIsTipped() {
        val phone = "+41791110006"
        val activity = BookedRide.signUp(phone)
        val rideId = BookedRide.book(phone, advances = 4)
        // The card must exist before the screen opens, so that the dialog lists it.
        BookedRide.saveCard(phone)
        BookedRide.open(activity, rideId)
        val status = AppStart.topFragment(activity) as RideStatusFragment
        // The dialog is found by its tag among the status fragment's children; await fails with
        // the message if it never appears.
        val dialog = AppStart.await({ "no tipping dialog" }) { status.childFragmentManager.findFragmentByTag("tipping") as TippingDialog? }
        val view = dialog.requireView()
        // The exact list in order, so any extra or reordered text fails. No amount is chosen yet,
        // which is why the button reads CHF0.00.
        val shown = listOf("Tip your driver", "CHF1.00", "CHF2.00", "CHF5.00", "At least CHF1.00", "Visa 4242", "Tip CHF0.00")
        AppStart.idleUntil { AppStart.texts(view) == shown }
        assertEquals(shown, AppStart.texts(view))
        view.findViewById<View>(R.id.secondTipValueButton)!!.performClick()
        AppStart.idle()
        view.findViewById<View>(R.id.tipButton)!!.performClick()
        AppStart.idleUntil { AppStart.backend.rides.record(rideId).ride.tip != null }
        // The second preset, CHF2.00, is stored as 200.
        assertEquals(200, AppStart.backend.rides.record(rideId).ride.tip?.amount?.amount)
    }
}
