/*
 * Catalog entry for a personal discount type, whose price arrives under the JSON key price_object.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPersonalDiscountType(
    val id: String,
    val title: String,
    val description: String,
    @Json(name = "price_object")
    val price: ApiMoney
)
