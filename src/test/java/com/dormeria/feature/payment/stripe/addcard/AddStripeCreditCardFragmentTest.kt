/*
 * Adds Stripe cards from the payment screens. The first number is rejected with Stripe's message,
 * then two valid cards are saved. After each save, relayStripeResult passes the confirmation back
 * to the app. The test ends by comparing the screen texts and the account's payment method
 * summaries.
 */
package com.dormeria.feature.payment.stripe.addcard

import androidx.appcompat.widget.Toolbar
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.api.models.ApiPaymentMethod.Summary
import com.dormeria.ui.screens.payment.PaymentScreens
import com.stripe.android.view.CardMultilineWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Adding cards: the setup intent comes from the backend, the Stripe stand-in confirms it with the card, the backend lists it. */
@RunWith(AppTestRunner::class)
class AddStripeCreditCardFragmentTest {

    /**
     * Starts the backend once for the class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun twoCardsAreAddedAfterAnInvalidNumberShowsStripesMessage() {
        // A phone number used only here keeps this account apart from the other tests.
        val phone = "+41791230201"
        val activity = PaymentScreens.open(phone)
        PaymentScreens.click(activity, "Credit cards")
        // Waits for the card form, fills number, expiry and CVC in the Stripe widget, then runs
        // the toolbar's save action. It idles so the request starts before anything is checked.
        fun save(number: String) {
            val fragment = AppStart.await({ "no card form" }) { AppStart.topFragment(activity) as? AddStripeCreditCardFragment }
            fragment.requireView().findViewById<CardMultilineWidget>(com.dormeria.feature.payment.stripe.R.id.stripeCardWidget)!!.apply {
                setCardNumber(number)
                setExpiryDate(12, 2030)
                setCvcCode("123")
            }
            fragment.requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)!!.menu
                .performIdentifierAction(com.dormeria.feature.payment.stripe.R.id.save, 0)
            AppStart.idle()
        }

        PaymentScreens.click(activity, "Add credit card")
        // This number differs from the accepted one only in its last digit, and the test expects
        // Stripe's invalid-number text to be shown.
        save("4242424242424241")
        assertTrue(PaymentScreens.screen(activity).toString(), AppStart.idleUntil { "Your card's number is invalid." in PaymentScreens.screen(activity) })
        save("4242424242424242")
        // Hands the Stripe confirmation back to the app, after which the backend lists the card.
        PaymentScreens.relayStripeResult(activity)
        assertTrue(AppStart.idleUntil { "Visa •••• 4242" in PaymentScreens.screen(activity) })
        // A second add starts again from the list screen.
        PaymentScreens.click(activity, "Add credit card")
        save("5555555555554444")
        PaymentScreens.relayStripeResult(activity)

        assertTrue(AppStart.idleUntil { PaymentScreens.screen(activity).containsAll(listOf("Visa •••• 4242", "Mastercard •••• 4444")) })
        // Both cards appear in the order added. The expiry set as month 12 of 2030 comes back as
        // the last day of that month.
        assertEquals(
            listOf(Summary(Summary.Kind.CREDIT_CARD, "Visa •••• 4242", "2030-12-31", null), Summary(Summary.Kind.CREDIT_CARD, "Mastercard •••• 4444", "2030-12-31", null)),
            PaymentScreens.account(phone).paymentMethods.map { it.summary },
        )
    }
}
