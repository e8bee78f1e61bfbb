/*
 * Drives the passes screen end to end against a backend started once for the class. A user with
 * one saved card opens Passes, picks the monthly pass, pays with that card and then sees a
 * validity line. The test checks both the screen and the backend account, so a purchase that only
 * updates the UI, or only the server, fails.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.ui.screens.payment.PaymentScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PersonalDiscountFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aPassIsBoughtWithTheCard() {
        val phone = "+41791230701"
        // The lambda seeds the account before the screen opens, so the card is already listed when
        // payment is chosen.
        val activity = PaymentScreens.open(phone) { it.paymentMethods += PaymentScreens.card("pm_visa", "Visa •••• 4242") }
        PaymentScreens.click(activity, "Passes")
        // The result of idleUntil is ignored here; the asserts after it fail the test if the wait
        // ran out.
        AppStart.idleUntil { AppStart.topFragment(activity) is PersonalDiscountFragment && PaymentScreens.screen(activity).containsAll(listOf("Monthly pass", "10-ride card")) }
        assertTrue(AppStart.topFragment(activity) is PersonalDiscountFragment)
        assertTrue(PaymentScreens.screen(activity).containsAll(listOf("Monthly pass", "10-ride card")))

        PaymentScreens.click(activity, "CHF49.00 - Monthly pass")
        PaymentScreens.click(activity, "Visa •••• 4242")
        PaymentScreens.click(activity, "Buy now")
        // The wait needs both the validity text on screen and a stored discount, so neither side
        // alone ends it.
        AppStart.idleUntil { PaymentScreens.screen(activity).any { it.contains("valid until") } && PaymentScreens.account(phone).discounts.isNotEmpty() }
        assertTrue(PaymentScreens.screen(activity).any { it.contains("valid until") })
        // Exactly one discount must be stored, matched by its model title.
        assertEquals(listOf("Monthly pass"), PaymentScreens.account(phone).discounts.map { it.model.title })
    }
}
