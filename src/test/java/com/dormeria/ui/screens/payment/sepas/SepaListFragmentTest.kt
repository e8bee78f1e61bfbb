/*
 * Checks that the SEPA list shows only an account's direct-debit mandates, and that deleting one
 * removes it from both the screen and the backend. The account is seeded with two SEPA methods and
 * one card before the payment screen opens. The test then opens the SEPA section, waits for the
 * list and clicks through the delete flow.
 */
package com.dormeria.ui.screens.payment.sepas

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
class SepaListFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun theMandatesAreListedAndOneIsDeleted() {
        val phone = "+41791230401"
        // The methods are seeded in this order, and the final assert relies on that order.
        val activity = PaymentScreens.open(phone) {
            it.paymentMethods += PaymentScreens.sepa("pm_sepa1", "DE89 •••• 3000")
            it.paymentMethods += PaymentScreens.sepa("pm_sepa2", "CH93 •••• 0957")
            it.paymentMethods += PaymentScreens.card("pm_visa", "Visa •••• 4242")
        }
        PaymentScreens.click(activity, "SEPA direct debit")
        AppStart.idleUntil { AppStart.topFragment(activity) is SepaListFragment && PaymentScreens.screen(activity).containsAll(listOf("DE89 •••• 3000", "CH93 •••• 0957")) }
        assertTrue(AppStart.topFragment(activity) is SepaListFragment)
        val screen = PaymentScreens.screen(activity)
        assertTrue(screen.containsAll(listOf("DE89 •••• 3000", "CH93 •••• 0957")))
        // The card is seeded too, so this checks that the list keeps to SEPA methods.
        assertFalse(screen.contains("Visa •••• 4242"))

        repeat(3) { PaymentScreens.click(activity, "Delete") } // the row's button, its options, the confirmation
        // The wait ends only when the backend has two methods left and the deleted mandate has
        // gone from the screen.
        AppStart.idleUntil { PaymentScreens.account(phone).paymentMethods.size == 2 && !PaymentScreens.screen(activity).contains("DE89 •••• 3000") }

        // The remaining methods keep their seeded order, card included, so a delete that touched
        // any other method fails here.
        assertEquals(listOf("pm_sepa2", "pm_visa"), PaymentScreens.account(phone).paymentMethods.map { it.id })
        assertFalse(PaymentScreens.screen(activity).contains("DE89 •••• 3000"))
    }
}
