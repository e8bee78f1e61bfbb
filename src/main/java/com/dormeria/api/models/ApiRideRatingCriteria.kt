/*
 * Lists the ride rating criteria under snake_case JSON names; FallbackEnum makes any unrecognised
 * string decode to UNSUPPORTED instead of failing.
 */
package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

@FallbackEnum(name = "UNSUPPORTED")
enum class ApiRideRatingCriteria {
  @Json(name = "driver_rating")
  DRIVER_RATING,

  @Json(name = "vehicle_rating")
  VEHICLE_RATING,

  @Json(name = "service_rating")
  SERVICE_RATING,

  @Json(name = "ride_rating")
  RIDE_RATING,

  @Json(name = "waiting_time_rating")
  WAITING_TIME_RATING,

  @Json(name = "punctuality_rating")
  PUNCTUALITY_RATING,

  UNSUPPORTED,
}
