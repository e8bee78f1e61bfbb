/*
 * Tip request body: an integer amount, a payment method sent as payment_method, and a nullable
 * paypal_secure_element string.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCreateTipRequest(
    val amount: Int,
    @Json(name = "payment_method")
    val paymentMethod: ApiPaymentMethod,
    @Json(name = "paypal_secure_element")
    val paypalSecureElement: String?,
)
