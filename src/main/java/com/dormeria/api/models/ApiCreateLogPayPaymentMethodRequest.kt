/*
 * Request body carrying a LogPay payment method type under the payment_method_type JSON key.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCreateLogPayPaymentMethodRequest(
    @Json(name = "payment_method_type")
    val type: ApiLogPayType,
)
