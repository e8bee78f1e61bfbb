package com.dormeria.feature.payment.stripe.addsepa

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.feature.payment.stripe.R
import com.dormeria.ui.screens.payment.PaymentScreens
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Adding a SEPA mandate: the setup intent comes from the backend, then Stripe's own servers confirm it, which can't be had here. */
@RunWith(AppTestRunner::class)
class AddStripeSepaFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aNewMandateGoesToStripeAndItsErrorShows() {
        val activity = PaymentScreens.open("+41791230501")
        PaymentScreens.click(activity, "SEPA direct debit")
        PaymentScreens.click(activity, "Add SEPA mandate")
        val view = AppStart.await({ "no SEPA form" }) { AppStart.topFragment(activity) as? AddStripeSepaFragment }.requireView()
        AppStart.idleUntil { PaymentScreens.screen(activity).containsAll(listOf("Anna Muster", "anna@example.org")) }
        assertTrue(PaymentScreens.screen(activity).containsAll(listOf("Anna Muster", "anna@example.org")))
        view.findViewById<EditText>(R.id.ibanEditText)!!.setText("DE89370400440532013000")
        AppStart.idle()
        view.findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)!!.menu.performIdentifierAction(R.id.save, 0)

        val error = PaymentScreens.relayStripeResult(activity)
        AppStart.idleUntil { PaymentScreens.screen(activity).contains("Something went wrong. Please try again.") }
        assertTrue(error, error.contains("api.stripe.com/v1/setup_intents/seti_"))
        assertTrue(PaymentScreens.screen(activity).contains("Something went wrong. Please try again."))
        assertTrue(PaymentScreens.account("+41791230501").paymentMethods.isEmpty())
    }
}
