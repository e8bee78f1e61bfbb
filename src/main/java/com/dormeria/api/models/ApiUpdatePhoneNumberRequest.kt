/*
 * Request body holding a phone number and a code, sent under the JSON keys phone_number and code.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ApiUpdatePhoneNumberRequest(@Json(name = "phone_number") public val phoneNumber: String,
        public val code: String)
