/*
 * A credit package offer: its cost and its value, both as ApiMoney amounts.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOfferedCreditPackage(
    @Json(name = "cost") val cost: ApiMoney,
    @Json(name = "value") val value: ApiMoney,
)
