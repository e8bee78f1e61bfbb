/*
 * Buys a credit package with a stored card through the payment screens. It then checks the
 * confirmation text and the credit recorded on the backend account.
 */
package com.dormeria.ui.screens.payment.credits

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.ui.screens.payment.PaymentScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class CreditsFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aCreditPackageIsBoughtWithTheCard() {
        val phone = "+41791230601"
        val activity = PaymentScreens.open(phone) { it.paymentMethods += PaymentScreens.card("pm_visa", "Visa •••• 4242") }
        PaymentScreens.click(activity, "Credit")
        PaymentScreens.click(activity, "Buy credit")
        // Each package shows the credit it gives and the price paid for it: CHF22.00 for CHF20.00,
        // and CHF60.00 for CHF50.00.
        AppStart.idleUntil { AppStart.topFragment(activity) is CreditsFragment && PaymentScreens.screen(activity).containsAll(listOf("CHF22.00", "You pay CHF20.00", "CHF60.00", "You pay CHF50.00")) }
        assertTrue(AppStart.topFragment(activity) is CreditsFragment)
        assertTrue(PaymentScreens.screen(activity).containsAll(listOf("CHF22.00", "You pay CHF20.00", "CHF60.00", "You pay CHF50.00")))

        // Picks the cheaper package, selects the stored card and confirms the purchase.
        PaymentScreens.click(activity, "Buy for CHF20.00")
        PaymentScreens.click(activity, "Visa •••• 4242")
        PaymentScreens.click(activity, "Buy now")
        AppStart.idleUntil { PaymentScreens.screen(activity).contains("Your credit was added.") && PaymentScreens.account(phone).credits.isNotEmpty() }

        assertTrue(PaymentScreens.screen(activity).contains("Your credit was added."))
        // The stored amount 2200 matches the package's CHF22.00 value in hundredths, not the
        // CHF20.00 paid.
        assertEquals(listOf(2200), PaymentScreens.account(phone).credits.map { it.amount })
    }
}
