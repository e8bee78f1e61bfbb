/*
 * Moshi model whose snake_case JSON keys map to camelCase properties; paypalSecureElement is the
 * only field that may be null.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPurchasingCreditPackage(
    val cost: Int,
    val value: Int,
    @Json(name = "payment_method") val paymentMethod: ApiPaymentMethod,
    @Json(name = "paypal_secure_element") val paypalSecureElement: String?,
)
