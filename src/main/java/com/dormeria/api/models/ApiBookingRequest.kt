/*
 * Booking request body: a required integer ride version, plus a payment method and a
 * paypal_secure_element string, both of which may be null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiBookingRequest(
    @Json(name = "ride_version")
    val rideVersion: Int,
    @Json(name = "payment_method")
    val paymentMethod: ApiPaymentMethod?,
    @Json(name = "paypal_secure_element")
    val paypalSecureElement: String?
)
