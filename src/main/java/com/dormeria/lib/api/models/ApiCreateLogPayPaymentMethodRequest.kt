/*
 * Request body holding one PaymentMethodType, written under the JSON key payment_method_type.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.PaymentMethodType

@JsonClass(generateAdapter = true)
data class ApiCreateLogPayPaymentMethodRequest(
    @Json(name = "payment_method_type")
    val type: PaymentMethodType,
)
