/*
 * A request body that carries a promo code and its type, both required in JSON.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRedeemPromoCodeRequest(
    val code: String,
    @Json(name = "promo_code_type")
    val promoCodeType: ApiPromoCodeType,
)
