/*
 * Response body with one required balance, read from the "balance" key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPurchasedCreditPackageResponse(
    @Json(name = "balance")
    val balance: ApiMoney,
)
