/*
 * Request body sending one referral code under the referral_code key.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRedeemReferralCodeRequest(
    @Json(name = "referral_code") val code: String
)
