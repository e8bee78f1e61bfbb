package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The firebase token contains a JSON web token.
 *
 * @property [jwt] A JSON web token.
 * @property [encryptionKey] An encryption key.
 */
@JsonClass(generateAdapter = true)
public data class ApiFirebaseToken(
  val jwt: String,
  @Json(name = "encryption_key") val encryptionKey: String,
)
