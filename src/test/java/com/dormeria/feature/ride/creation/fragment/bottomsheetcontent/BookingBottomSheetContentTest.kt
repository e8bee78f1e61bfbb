/*
 * Books with service credits chosen as the payment method when they don't cover the fare. The app
 * shows that the credits fall short and the backend ride stays READY, unbooked. Dialogs are told
 * apart by identity, so each wait only accepts a newly shown one.
 */
package com.dormeria.feature.ride.creation.fragment.bottomsheetcontent

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.api.models.ApiBookingState
import com.dormeria.feature.ride.creation.RideCreationRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
class BookingBottomSheetContentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun serviceCreditsChosenAsPaymentMethodThatDoNotCoverTheFareLeaveTheOfferUnbooked() {
        val activity = RideCreationRun.start("+41791110007")
        // Saves the dialog that was last shown before booking, so the wait below can only accept a
        // dialog that appears after it.
        val before = ShadowDialog.getLatestDialog()
        RideCreationRun.toBooking(activity, "Main Station", "Hospital")
        // A ticket reminder appears on the way to the booking step; await polls until a new
        // AlertDialog is showing.
        val ticketReminder = AppStart.await({ "no ticket reminder" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing } }
        assertTrue(AppStart.texts(ticketReminder.window!!.decorView).contains("Do you have a valid public transport ticket for this ride?"))
        // The positive button answers the reminder and closes it.
        ticketReminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        RideCreationRun.click(activity, "CHF4.80 by Cash")
        // The payment methods dialog must be a different dialog from the reminder.
        val methods = AppStart.await({ "no payment methods" }) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== ticketReminder && it.isShowing } }
        AppStart.idleUntil { AppStart.texts(methods.window!!.decorView).contains("Service credits") }
        // The texts are the title followed by the list in order, so "Cash" is at list position 0
        // and "Service credits" at position 1.
        assertEquals(listOf("Select payment method", "Cash", "Service credits"), AppStart.texts(methods.window!!.decorView))
        // Picks position 1, "Service credits"; the summary label the test clicks next confirms
        // that choice.
        methods.listView.performItemClick(null, 1, 1)
        AppStart.idle()
        RideCreationRun.click(activity, "CHF4.80 by Service credits")
        RideCreationRun.click(activity, "Book")
        // The refusal names the fare of 4.80 CHF, and the ride's READY state shows that the
        // booking did not go through.
        AppStart.idleUntil { AppStart.texts(activity.window.decorView).contains("Your service credits don't cover 4.80 CHF.") }

        assertTrue(AppStart.texts(activity.window.decorView).contains("Your service credits don't cover 4.80 CHF."))
        assertEquals(ApiBookingState.READY, RideCreationRun.currentRide().state)
    }
}
