/*
 * A position of lat, lng and optional heading, stored as JSON.
 */
package com.dormeria.api.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiVehiclePosition(val lat: Double, val lng: Double, val heading: Float?)
