/*
 * Ride request body with a Moshi-generated adapter; all five properties are non-null, so each key
 * must be present.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiRideRequest(
  @Json(name = "product_id") val productId: String,
  @Json(name = "passengers") val passengers: List<ApiPassengerSelectionRequest>,
  @Json(name = "storage_spaces") val storageSpaces: Int,
  val origin: ApiLocation,
  val destination: ApiLocation,
)
