/*
 * Adds a SEPA mandate from the payment screens. It checks that the form shows the account holder's
 * name and email, saves an IBAN that is rejected, then saves a valid one. The new mandate's
 * summary must show on screen and in the backend account.
 */
package com.dormeria.feature.payment.stripe.addsepa

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.api.models.ApiPaymentMethod.Summary
import com.dormeria.feature.payment.stripe.R
import com.dormeria.ui.screens.payment.PaymentScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Adding a SEPA mandate: the setup intent comes from the backend, the Stripe stand-in confirms it with the IBAN, the backend lists it. */
@RunWith(AppTestRunner::class)
class AddStripeSepaFragmentTest {

    /**
     * Starts the backend once for the class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aMandateIsAddedAfterAnInvalidIbanIsRejected() {
        val phone = "+41791230501"
        val activity = PaymentScreens.open(phone)
        PaymentScreens.click(activity, "SEPA direct debit")
        PaymentScreens.click(activity, "Add SEPA mandate")
        // The form's view is taken once and used for both saves below.
        val view = AppStart.await({ "no SEPA form" }) { AppStart.topFragment(activity) as? AddStripeSepaFragment }.requireView()
        // The holder's name and email are filled in from the account; the wait ends once both are
        // shown.
        AppStart.idleUntil { PaymentScreens.screen(activity).containsAll(listOf("Anna Muster", "anna@example.org")) }
        assertTrue(PaymentScreens.screen(activity).containsAll(listOf("Anna Muster", "anna@example.org")))
        // Sets the IBAN, idles so the field's change takes effect, runs the toolbar save, then
        // passes Stripe's result back.
        fun save(iban: String) {
            view.findViewById<EditText>(R.id.ibanEditText)!!.setText(iban)
            AppStart.idle()
            view.findViewById<Toolbar>(com.dormeria.libraries.R.id.ioki_toolbar)!!.menu.performIdentifierAction(R.id.save, 0)
            PaymentScreens.relayStripeResult(activity)
        }

        // This IBAN differs from the accepted one only in its last digit, and the test expects the
        // IBAN message to be shown.
        save("DE89370400440532013001")
        // Searches the activity's whole view tree for the message.
        assertTrue(AppStart.idleUntil { "Please check the IBAN." in AppStart.textsInTree(activity.window.decorView) })
        save("DE89370400440532013000")

        assertTrue(AppStart.idleUntil { "DE •••• 3000" in PaymentScreens.screen(activity) })
        // The summary pairs the IBAN's country letters with its last four digits (3000) and has no
        // expiry.
        assertEquals(listOf(Summary(Summary.Kind.SEPA_DEBIT, "DE •••• 3000", null, null)), PaymentScreens.account(phone).paymentMethods.map { it.summary })
    }
}
