package com.dormeria.feature.promo.servicecredits

import com.dormeria.AppStart
import com.dormeria.AppTestRunner
import com.dormeria.feature.promo.R
import com.dormeria.ui.screens.payment.PaymentScreens
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class ServiceCreditPromoDialogTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppStart.startBackend()
    }

    @Test
    fun aCreditCodeAddsCredit() {
        val phone = "+41791230901"
        val activity = PaymentScreens.open(phone)
        PaymentScreens.click(activity, "Credit")
        PaymentScreens.click(activity, "Redeem a code")
        println("dialog: " + PaymentScreens.screen(activity))
        PaymentScreens.type(activity, R.id.redeemEditText, "CREDIT10")
        PaymentScreens.click(activity, "Redeem")
        println("after: " + PaymentScreens.screen(activity))

        assertEquals(listOf(1000), PaymentScreens.account(phone).credits.map { it.amount })
    }
}
