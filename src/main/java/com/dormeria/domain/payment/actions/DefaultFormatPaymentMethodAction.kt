/*
 * Maps each payment method to display text: card, SEPA debit and PayPal show their own title,
 * while service credits and cash, which carry no data, use fixed string resources.
 */
package com.dormeria.domain.payment.actions

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.libraries.R
import com.dormeria.textref.TextRef

object DefaultFormatPaymentMethodAction : FormatPaymentMethodAction {
    override operator fun invoke(paymentMethod: PaymentMethod): TextRef = when (paymentMethod) {
        is PaymentMethod.Card -> TextRef.string(paymentMethod.title)
        is PaymentMethod.SepaDebit -> TextRef.string(paymentMethod.title)
        is PaymentMethod.Paypal -> TextRef.string(paymentMethod.title)
        PaymentMethod.ServiceCredits -> TextRef.stringRes(R.string.payment_type_service_credits)
        PaymentMethod.Cash -> TextRef.stringRes(R.string.payment_type_cash)
    }
}
