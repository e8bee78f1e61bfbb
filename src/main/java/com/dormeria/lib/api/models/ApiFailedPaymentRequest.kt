/*
 * Holds a request body of amount, ride IDs, a nested payment method and an optional PayPal
 * element, mapped to snake_case JSON keys.
 */
package com.dormeria.lib.api.models

import moshi.Json
import moshi.JsonClass
import payment.PaymentMethodType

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
    /**
     * Nested object whose id may be null but whose type may not.
     */
    @JsonClass(generateAdapter = true)
    data class PaymentMethod(
        @Json(name = "payment_method_type")
        val paymentMethodType: PaymentMethodType,
        val id: String?,
    )
}
