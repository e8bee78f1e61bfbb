/*
 * Request body carrying a referral code, sent under the "referral_code" key.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRedeemReferralCodeRequest(
  @Json(name = "referral_code") val code: String,
)
