/*
 * A model with five required fields. The @Json annotations map three of its camelCase properties
 * to snake_case JSON keys.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.Instant

@JsonClass(generateAdapter = true)
data class ApiCancellationVoucher(
    val type: String,
    val code: String,
    @Json(name = "fee_object") val feeObject: ApiMoney,
    @Json(name = "valid_until") val validUntil: Instant,
    @Json(name = "updated_at") val updatedAt: Instant,
)
