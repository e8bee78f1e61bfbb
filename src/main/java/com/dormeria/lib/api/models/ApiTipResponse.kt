/*
 * Moshi-generated model for a tip response carrying one amount.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTipResponse(
    @Json(name = "amount") val amount: ApiMoney
)
