/*
 * Request body listing the extra dates of a ride series, sent under additional_dates.
 */
package com.dormeria.lib.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class ApiRideSeriesRequest(
  @Json(name = "additional_dates")
  val additionalDates: List<LocalDate>,
)
