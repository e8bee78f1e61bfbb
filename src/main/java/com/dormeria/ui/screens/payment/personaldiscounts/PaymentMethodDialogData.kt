/*
 * Immutable bundle of a dialog's text, the selected personal discount and a payment method.
 */
package com.dormeria.ui.screens.payment.personaldiscounts

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.textref.TextRef

data class PaymentMethodDialogData(
  val text: TextRef,
  val selectedDiscount: PersonalDiscountItem,
  val paymentMethod: PaymentMethod,
)
