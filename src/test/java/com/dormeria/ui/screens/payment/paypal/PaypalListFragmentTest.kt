package com.dormeria.ui.screens.payment.paypal

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.ui.screens.payment.PaymentScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** An operator whose payment service provider is LogPay, which offers PayPal. */
@RunWith(AppTestRunner::class)
class PaypalListFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend().also { AppStart.backend.catalog.usePsp("logpay") }
    }

    @Test
    fun thePaypalAccountsAreListedAndOneIsDeleted() {
        val phone = "+41791231001"
        val activity = PaymentScreens.open(phone) {
            it.paymentMethods += PaymentScreens.paypal("pp_1", "anna@example.org")
            it.paymentMethods += PaymentScreens.paypal("pp_2", "muster@example.org")
        }
        PaymentScreens.click(activity, "PayPal")
        AppStart.idleUntil { AppStart.topFragment(activity) is PaypalListFragment && PaymentScreens.screen(activity).containsAll(listOf("anna@example.org", "muster@example.org")) }
        assertTrue(AppStart.topFragment(activity) is PaypalListFragment)
        assertTrue(PaymentScreens.screen(activity).containsAll(listOf("anna@example.org", "muster@example.org")))

        PaymentScreens.click(activity, "Delete")
        PaymentScreens.click(activity, "Delete")
        AppStart.idleUntil { PaymentScreens.account(phone).paymentMethods.size == 1 && !PaymentScreens.screen(activity).contains("anna@example.org") }

        assertEquals(listOf("pp_2"), PaymentScreens.account(phone).paymentMethods.map { it.id })
        assertFalse(PaymentScreens.screen(activity).contains("anna@example.org"))
    }

    /** The client token comes from the stand-in; Braintree's SDK refuses it before any call to its servers. */
    @Test
    fun addingPaypalGoesToBraintreeWhoseErrorShows() {
        val phone = "+41791231002"
        val activity = PaymentScreens.open(phone)
        PaymentScreens.click(activity, "PayPal")
        PaymentScreens.click(activity, "Add PayPal")
        PaymentScreens.fillBillingDetails(activity)
        AppStart.idleUntil { PaymentScreens.screen(activity).containsAll(listOf("PayPal could not be added.", "Try again")) }

        assertTrue(PaymentScreens.screen(activity).containsAll(listOf("PayPal could not be added.", "Try again")))
        assertTrue(PaymentScreens.account(phone).paypalClientToken != null)
        assertTrue(PaymentScreens.account(phone).paymentMethods.isEmpty())
    }
}
