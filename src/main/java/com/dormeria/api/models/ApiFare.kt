/*
 * Fare of a booking as an Entity with id and version: the booking price with its kind, and a final
 * price that may be null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiFare(
    override val id: String,
    override val version: Int,
    @Json(name = "booking_price_object") val bookingPrice: ApiMoney,
    @Json(name = "booking_price_type") val bookingPriceType: BookingPriceType,
    @Json(name = "final_price_object") val finalPrice: ApiMoney?
) : Entity {

    enum class BookingPriceType {
        @Json(name = "estimate")
        ESTIMATE,

        @Json(name = "fixed")
        FIXED
    }
}
