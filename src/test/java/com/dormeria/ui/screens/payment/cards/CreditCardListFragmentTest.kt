/*
 * Signs up a user whose backend account holds two stored cards and opens the credit card list from
 * the payment screen. It deletes one card through the UI, then checks both the list on screen and
 * the backend account.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.ui.screens.payment.PaymentScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class CreditCardListFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theCardsAreListedAndOneIsDeleted() {
        val phone = "+41791230301"
        // open runs this lambda on the backend account after the first-run screens and before the
        // drawer opens, so both cards exist when the list loads.
        val activity = PaymentScreens.open(phone) {
            it.paymentMethods += PaymentScreens.card("pm_visa", "Visa •••• 4242")
            it.paymentMethods += PaymentScreens.card("pm_master", "Mastercard •••• 4444")
        }
        PaymentScreens.click(activity, "Credit cards")
        AppStart.idleUntil { AppStart.topFragment(activity) is CreditCardListFragment && PaymentScreens.screen(activity).containsAll(listOf("Visa •••• 4242", "Mastercard •••• 4444")) }
        assertTrue(AppStart.topFragment(activity) is CreditCardListFragment)
        assertTrue(PaymentScreens.screen(activity).containsAll(listOf("Visa •••• 4242", "Mastercard •••• 4444")))

        // Dialog texts are searched before the activity's. The first click therefore hits the
        // first card's Delete in the list, and the second hits Delete in the confirmation dialog
        // that follows.
        PaymentScreens.click(activity, "Delete")
        PaymentScreens.click(activity, "Delete")
        // Waits until both the backend and the screen have dropped the first card, as they update
        // separately.
        AppStart.idleUntil { PaymentScreens.account(phone).paymentMethods.size == 1 && !PaymentScreens.screen(activity).contains("Visa •••• 4242") }

        assertEquals(listOf("pm_master"), PaymentScreens.account(phone).paymentMethods.map { it.id })
        assertFalse(PaymentScreens.screen(activity).contains("Visa •••• 4242"))
        assertTrue(PaymentScreens.screen(activity).contains("Mastercard •••• 4444"))
    }
}
