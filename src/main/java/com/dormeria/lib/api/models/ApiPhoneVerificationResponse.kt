/*
 * Phone verification response holding a required phone number, plus a captcha and a client
 * challenge that may each be absent. Both nested types are also marked for Moshi adapter
 * generation.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPhoneVerificationResponse(
    @Json(name = "phone_number")
    val phoneNumber: String,
    val captcha: Captcha?,
    @Json(name = "client_challenge")
    val clientChallenge: ClientChallenge?,
) {
    @JsonClass(generateAdapter = true)
    data class Captcha(
        val id: String,
        @Json(name = "image_url")
        val imageUrl: String?,
        @Json(name = "question_prompt")
        val questionPrompt: String?,
    )

    @JsonClass(generateAdapter = true)
    data class ClientChallenge(val id: String, val challenge: String)
}
