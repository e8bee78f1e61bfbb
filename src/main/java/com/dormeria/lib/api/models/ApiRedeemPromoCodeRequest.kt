/*
 * Request body for redeeming a promo code, holding the code and its PromoCodeType.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import promocode.PromoCodeType

@JsonClass(generateAdapter = true)
data class ApiRedeemPromoCodeRequest(
  val code: String,
  @Json(name = "promo_code_type") val promoCodeType: PromoCodeType,
)
