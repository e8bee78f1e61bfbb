/*
 * Each test saves a card, books a ride, advances it three times at the backend and marks its
 * payment failed, then pays it from the Failed payments tab. The first test expects the saved card
 * to settle the payment at once. In the second test the backend asks for a Stripe confirmation,
 * which fails until AppStart.stripe.paid is set. Success is judged both at the backend, where
 * paymentFailed is cleared, and on screen, where the success text shows and the tab's text is
 * gone.
 */
package com.dormeria.ui.screens.bookings.list.failedpayment

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.R
import com.dormeria.ui.screens.main.MainScreenSteps
import com.dormeria.ui.screens.payment.PaymentScreens
import com.dormeria.ui.screens.ride.status.BookedRide
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** A finished ride whose payment failed, paid from the "Failed payments" tab of the user's rides. */
@RunWith(AppTestRunner::class)
class FailedPaymentFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theOutstandingRideIsPaidWithTheSavedCard() {
        // Each test uses its own number, so the accounts stay apart in the backend shared by the
        // class.
        val phone = "+41791231301"
        val activity = MainScreenSteps.start(phone)
        BookedRide.saveCard(phone)
        val rideId = MainScreenSteps.bookRide(phone)
        repeat(3) { AppStart.backend.advance(rideId) }
        AppStart.backend.rides.failPayment(AppStart.backend.rides.record(rideId))
        MainScreenSteps.openDrawerItem(activity, R.string.nav_item_booked_rides)
        MainScreenSteps.click(AppStart.topFragment(activity)!!.requireView(), "Failed payments")
        AppStart.idleUntil { PaymentScreens.screen(activity).containsAll(listOf("1 ride with a failed payment", "Pay by Visa 4242", "From Main Station")) }
        val tab = PaymentScreens.screen(activity)
        assertTrue(tab.toString(), tab.containsAll(listOf("1 ride with a failed payment", "Pay by Visa 4242", "From Main Station")))

        // The button's label includes the amount of the single outstanding ride.
        MainScreenSteps.click(AppStart.topFragment(activity)!!.requireView(), "Pay CHF3.90")
        MainScreenSteps.settle(activity)
        AppStart.idleUntil { "Payment succeeded" in PaymentScreens.screen(activity) && "Failed payments" !in PaymentScreens.screen(activity) }

        assertFalse(AppStart.backend.rides.record(rideId).paymentFailed)
        val paid = PaymentScreens.screen(activity)
        assertTrue(paid.toString(), "Payment succeeded" in paid && "Failed payments" !in paid)
    }

    @Test
    fun aPaymentThatStripeMustConfirmFailsUntilStripePays() {
        val phone = "+41791231302"
        val activity = MainScreenSteps.start(phone)
        BookedRide.saveCard(phone)
        val rideId = MainScreenSteps.bookRide(phone)
        repeat(3) { AppStart.backend.advance(rideId) }
        // With stripeConfirmation the payment needs a Stripe step, and relayStripeResult inside
        // pay() hands its result back to the app.
        AppStart.backend.rides.failPayment(AppStart.backend.rides.record(rideId), stripeConfirmation = true)
        // pay() repeats the whole route from the drawer, so the second attempt starts from a newly
        // opened screen.
        fun pay() {
            MainScreenSteps.openDrawerItem(activity, R.string.nav_item_booked_rides)
            MainScreenSteps.click(AppStart.topFragment(activity)!!.requireView(), "Failed payments")
            MainScreenSteps.click(AppStart.topFragment(activity)!!.requireView(), "Pay CHF3.90")
            PaymentScreens.relayStripeResult(activity)
        }

        pay()
        // The error is searched with textsInTree over the whole window; it shows because
        // stripe.paid is still unset on this first attempt.
        assertTrue(AppStart.idleUntil { "Something went wrong. Please try again." in AppStart.textsInTree(activity.window.decorView) })
        assertTrue(AppStart.backend.rides.record(rideId).paymentFailed)

        // The screen hands on only its first Stripe confirmation (actionStripe3DSecure): the user pays again from it opened anew.
        @Suppress("DEPRECATION") activity.onBackPressed()
        MainScreenSteps.settle(activity)
        // Set before the second pay(), so this confirmation succeeds.
        AppStart.stripe.paid = true
        pay()
        MainScreenSteps.settle(activity)

        // idleUntil's result is asserted directly, so a timeout fails here.
        assertTrue(AppStart.idleUntil { !AppStart.backend.rides.record(rideId).paymentFailed })
        val paid = PaymentScreens.screen(activity)
        assertTrue(paid.toString(), "Payment succeeded" in paid && "Failed payments" !in paid)
    }
}
