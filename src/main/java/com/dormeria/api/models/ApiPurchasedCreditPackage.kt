/*
 * Holds a balance parsed by Moshi from the JSON field balance_object.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPurchasedCreditPackage(
    @Json(name = "balance_object") val balance: ApiMoney,
)
