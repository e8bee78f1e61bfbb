package com.dormeria.feature.payment.stripe.addcard

import androidx.appcompat.widget.Toolbar
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.ui.screens.payment.PaymentScreens
import com.stripe.android.view.CardMultilineWidget
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Adding a card: the setup intent comes from the backend, then Stripe's own servers confirm it, which can't be had here. */
@RunWith(AppTestRunner::class)
class AddStripeCreditCardFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aNewCardGoesToStripeAndItsErrorShows() {
        val activity = PaymentScreens.open("+41791230201")
        PaymentScreens.click(activity, "Credit cards")
        PaymentScreens.click(activity, "Add credit card")
        val fragment = AppStart.await({ "no card form" }) { AppStart.topFragment(activity) as? AddStripeCreditCardFragment }
        val widget = fragment.requireView().findViewById<CardMultilineWidget>(com.dormeria.feature.payment.stripe.R.id.stripeCardWidget)!!
        widget.apply {
            setCardNumber("4242424242424242")
            setExpiryDate(12, 2030)
            setCvcCode("123")
        }
        fragment.requireView().findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)!!.menu
            .performIdentifierAction(com.dormeria.feature.payment.stripe.R.id.save, 0)
        val error = PaymentScreens.relayStripeResult(activity)
        AppStart.idleUntil { AppStart.topFragment(activity) === fragment && widget.isEnabled }
        assertTrue(error, error.contains("api.stripe.com/v1/setup_intents/seti_"))
        // The code takes Stripe's error as a failed confirmation without a message of its own: the form is open again.
        assertSame(fragment, AppStart.topFragment(activity))
        assertTrue(widget.isEnabled)
        assertTrue(PaymentScreens.screen(activity).contains("4242 4242 4242 4242"))
        assertTrue(PaymentScreens.account("+41791230201").paymentMethods.isEmpty())
    }
}
