/*
 * Holds an amount, a list of ride IDs, a nested payment method and a PayPal element, mapped by
 * Moshi to snake_case keys; only paypalSecureElement and the method id may be null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiFailedPaymentRequest(
    val amount: Int,
    @Json(name = "ride_ids")
    val rideIds: List<String>,
    @Json(name = "payment_method")
    val paymentMethod: PaymentMethod,
    @Json(name = "paypal_secure_element")
    val paypalSecureElement: String?,
) {
    @JsonClass(generateAdapter = true)
    data class PaymentMethod(
        @Json(name = "payment_method_type")
        val paymentMethodType: ApiPaymentMethodType,
        val id: String?,
    )
}
