package com.dormeria.api.models

sealed class RidePayment {
    object None : RidePayment()
    object NotCharged : RidePayment()

    data class Calculated(
        val price: Int,
        val priceType: ApiFare.BookingPriceType,
        val currency: String
    ) : RidePayment()

    data class Charged(
        val price: Int,
        val priceType: ApiFare.BookingPriceType,
        val currency: String,
        val method: ApiPaymentMethod
    ) : RidePayment()
}

/**
 * Gets the payment for this ride response.
 *
 * If no [preferredPaymentMethod] is given, the [ApiRideResponse.paymentMethod] is used.
 * Without any payment method the price is only calculated, not charged.
 */
fun ApiRideResponse.getPayment(
    preferredPaymentMethod: ApiPaymentMethod? = null
): RidePayment {
    val fare = fare
    // Zero booking price is checked before any payment method, so a free ride is NotCharged even
    // when a method is given.
    return when {
        // no fare given
        fare == null -> RidePayment.None
        // payment not charged, booking price 0
        fare.bookingPrice.amount == 0 -> RidePayment.NotCharged
        else -> {
            // fare given
            val paymentMethod = preferredPaymentMethod ?: paymentMethod

            // Prefers finalPrice over bookingPrice for both amount and currency; e.g. booking 500
            // with final 450 yields 450.
            val price = fare.finalPrice?.amount ?: fare.bookingPrice.amount
            val currency = fare.finalPrice?.currency ?: fare.bookingPrice.currency
            val priceType = fare.bookingPriceType
            when (paymentMethod) {
                // no payment method, return calculated price
                null -> RidePayment.Calculated(price, priceType, currency)
                // charged booking, we have a price and a payment method
                else -> RidePayment.Charged(price, priceType, currency, paymentMethod)
            }
        }
    }
}
