/*
 * Purchase request for a personal discount type, serialized by Moshi under snake_case keys; only
 * paypalSecureElement may be null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPersonalDiscountPurchaseRequest(
    @Json(name = "personal_discount_type_id")
    val personalDiscountTypeId: String,
    @Json(name = "payment_method")
    val paymentMethod: ApiPaymentMethod,
    @Json(name = "paypal_secure_element")
    val paypalSecureElement: String?
)
