/*
 * Opens the payment overview for a new user under the class's default provider and checks which
 * payment items it shows.
 */
package com.dormeria.ui.screens.payment.main

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.ui.screens.payment.PaymentScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PaymentsFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theOverviewShowsWhatTheProviderEnables() {
        val activity = PaymentScreens.open("+41791230101")
        AppStart.idleUntil { AppStart.topFragment(activity) is PaymentsFragment && PaymentScreens.screen(activity).containsAll(listOf("Credit cards", "SEPA direct debit", "Credit", "Passes")) }
        assertTrue(AppStart.topFragment(activity) is PaymentsFragment)
        val items = listOf("Credit cards", "SEPA direct debit", "PayPal", "Credit", "Passes")
        // Filtering the screen's texts by all five known items keeps their screen order. The
        // result shows that PayPal is absent and the other four appear in this order.
        assertEquals(listOf("Credit cards", "SEPA direct debit", "Credit", "Passes"), PaymentScreens.screen(activity).filter { it in items })
    }
}
