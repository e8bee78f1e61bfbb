/*
 * Groups a text reference, the chosen credit package and one payment method into one value with
 * structural equality.
 */
package com.dormeria.ui.screens.payment.credits

import com.dormeria.api.models.ApiOfferedCreditPackage
import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef

data class PaymentMethodDialogData(
    val text: TextRef,
    val selectedPackage: ApiOfferedCreditPackage,
    val paymentMethod: PaymentMethod
)
