/*
 * Ride price: either no charge, or an Int amount with its price type and currency.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.api.models.ApiFare

sealed class PaymentPrice {
    object NoCharge : PaymentPrice()

    data class Charge(
        val price: Int,
        val priceType: ApiFare.BookingPriceType,
        val currency: String,
    ) : PaymentPrice()
}
