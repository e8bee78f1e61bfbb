/*
 * Describes a ride request body holding a product id, passenger selections, options and two
 * locations; origin and destination use their property names as JSON keys.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ApiRideRequest(
    @Json(name = "product_id")
    val productId: String,
    @Json(name = "passengers")
    val passengers: List<ApiPassengerSelectionRequest>,
    @Json(name = "options")
    val options: List<ApiOption>,
    val origin: ApiLocation,
    val destination: ApiLocation,
)
