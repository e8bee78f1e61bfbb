/*
 * Offered credit package whose cost and value are ApiMoney objects under the cost_object and
 * value_object keys.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiOfferedCreditPackage(
    @Json(name = "cost_object") public val cost: ApiMoney,
    @Json(name = "value_object") public val value: ApiMoney
)
