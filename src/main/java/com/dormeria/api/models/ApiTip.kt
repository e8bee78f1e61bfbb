/*
 * Tip amount, stored under the JSON key amount_object.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTip(
    @Json(name = "amount_object") val amount: ApiMoney,
)
