/*
 * Drives the app from the payment screens to "Promotions", redeems a personal discount code
 * through the UI, then checks the result on both the backend account and the screen. The companion
 * starts the backend once for the class, before any test runs.
 */
package com.dormeria.feature.promo.personaldiscount

import android.text.InputType
import android.widget.EditText
import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.feature.promo.R
import com.dormeria.ui.screens.payment.PaymentScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class PersonalDiscountPromoFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aPromoCodeIsRedeemedAndListed() {
        val phone = "+41791230801"
        val activity = PaymentScreens.open(phone, "Promotions")
        AppStart.idleUntil { AppStart.topFragment(activity) is PersonalDiscountPromoFragment }
        assertTrue(AppStart.topFragment(activity) is PersonalDiscountPromoFragment)
        // Masking with TYPE_MASK_CLASS compares only the input class and drops any variation or
        // flag bits. The field therefore takes plain text, not digits, so the lowercase word typed
        // next is accepted.
        assertEquals(InputType.TYPE_CLASS_TEXT, activity.findViewById<EditText>(R.id.redeemEditText).inputType and InputType.TYPE_MASK_CLASS)
        PaymentScreens.type(activity, R.id.redeemEditText, "welcome")
        PaymentScreens.click(activity, "Redeem")
        // Redeeming is not finished when the click returns. The wait covers both the saved code
        // and the listed title with its description before the assertions repeat them.
        AppStart.idleUntil { PaymentScreens.account(phone).promoCodes.isNotEmpty() && PaymentScreens.screen(activity).containsAll(listOf("Welcome", "20% off your next 5 rides")) }

        assertEquals(listOf("Welcome"), PaymentScreens.account(phone).promoCodes.map { it.title })
        assertTrue(PaymentScreens.screen(activity).containsAll(listOf("Welcome", "20% off your next 5 rides")))
    }
}
