/*
 * Redeems a service credit code from the payment screen's "Credit" entry through its dialog. It
 * then checks the credit on the backend account and the balance shown.
 */
package com.dormeria.feature.promo.servicecredits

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
import org.robolectric.shadows.ShadowDialog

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
        PaymentScreens.type(activity, R.id.redeemEditText, "cred-it10chf02026")
        // The field belongs to the dialog, not to the activity's view tree, so it is read from
        // Robolectric's latest shown dialog.
        assertEquals(InputType.TYPE_CLASS_TEXT, ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.redeemEditText).inputType and InputType.TYPE_MASK_CLASS)
        PaymentScreens.click(activity, "Redeem")
        AppStart.idleUntil { PaymentScreens.account(phone).credits.isNotEmpty() && PaymentScreens.screen(activity).contains("Balance: CHF10.00") }

        // The backend holds 1000 for a balance shown as CHF10.00, so credit amounts are in
        // hundredths of a franc.
        assertEquals(listOf(1000), PaymentScreens.account(phone).credits.map { it.amount })
        assertTrue(PaymentScreens.screen(activity).contains("Balance: CHF10.00"))
    }
}
