/*
 * Sealed, parcelable choice of payment method to add, either card or SEPA debit, each carrying an
 * optional URL string.
 */
package com.dormeria.feature.payment.logpay.addpaymentmethod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AddLogPayPaymentMethodType : Parcelable {
    abstract val url: String?

    @Parcelize
    data class Card(
        override val url: String?
    ) : AddLogPayPaymentMethodType()

    @Parcelize
    data class SepaDebit(
        override val url: String?
    ) : AddLogPayPaymentMethodType()
}
