/*
 * Request body for buying a credit package: two required integers, a required payment method and
 * an optional string.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPurchasingCreditPackageRequest(
    val cost: Int,
    val value: Int,
    @Json(name = "payment_method")
    val paymentMethod: ApiPaymentMethodRequest,
    @Json(name = "paypal_secure_element")
    val paypalSecureElement: String?,
)
