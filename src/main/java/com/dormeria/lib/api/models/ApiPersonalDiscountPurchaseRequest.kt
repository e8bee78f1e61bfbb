/*
 * Holds a discount type id, a payment method and an optional PayPal element, each bound to a
 * snake_case JSON key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPersonalDiscountPurchaseRequest(
    @Json(name = "personal_discount_type_id")
    val personalDiscountTypeId: String,
    @Json(name = "payment_method")
    val paymentMethod: ApiPaymentMethodRequest,
    @Json(name = "paypal_secure_element")
    val paypalSecureElement: String?
)
