/*
 * Voucher data read from JSON: type and code strings, a fee held as ApiMoney in feeObject, and
 * validUntil and updatedAt as java.time.Instant values.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

@JsonClass(generateAdapter = true)
public data class ApiCancellationVoucherResponse(
    public val type: String,
    public val code: String,
    @Json(name = "fee")
    public val feeObject: ApiMoney,
    @Json(name = "valid_until")
    public val validUntil: Instant,
    @Json(name = "updated_at")
    public val updatedAt: Instant,
)
