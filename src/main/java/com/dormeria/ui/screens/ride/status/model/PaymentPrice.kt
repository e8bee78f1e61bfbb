/*
 * Either no charge, or a charge holding an integer price, a booking price type and a currency
 * string.
 */
package com.dormeria.ui.screens.ride.status.model

import com.dormeria.api.models.ApiFare

sealed class PaymentPrice {
  object NoCharge : PaymentPrice()
  data class Charge(
    val price: Int,
    val priceType: ApiFare.BookingPriceType,
    val currency: String,
  ) : PaymentPrice()
}
