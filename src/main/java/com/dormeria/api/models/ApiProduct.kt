/*
 * Describes a product as it arrives in JSON, with Moshi generating its adapter from the
 * constructor. Snake_case keys are mapped through Json annotations, and timezone is read through
 * whatever ZoneId adapter the Moshi instance supplies.
 */
package com.dormeria.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZoneId

/**
 * The generated adapter follows the same pattern as ApiPointJsonAdapter. A missing or null
 * non-null property such as prebookable throws, while absent nullable ones such as avatar become
 * null. The id and version properties satisfy Entity.
 */
@JsonClass(generateAdapter = true)
data class ApiProduct(
  override val id: String,
  override val version: Int,
  val name: String,
  val description: String?,
  @Json(name = "timezone")
  val timezone: ZoneId,
  val area: ApiArea?,
  @Json(name = "bounding_box") val boundingBox: ApiBoundingBox?,
  @Json(name = "ride_options") val rideOptions: ApiRideOptions,
  val prebookable: Boolean,
  @Json(name = "ad_hoc_bookable") val adHocBookable: Boolean,
  @Json(name = "supports_prebooking_ui_assistance") val supportsPrebookingUiAssistance: Boolean,
  @Json(name = "requires_fixed_station") val requiresFixedStation: Boolean,
  @Json(name = "fixed_stations") val fixedStations: List<ApiStation>,
  val announcement: ApiAnnouncement?,
  val tipping: ApiTipping?,
  @Json(name = "supports_updating_passengers_on_ride") val supportsUpdatingPassengersOnRide: Boolean,
  @Json(name = "cancellation_statements") val cancellationStatements: List<ApiCancellationStatement>?,
  @Json(name = "supports_passenger_cancellation_reason") val supportsPassengerCancellationReason: Boolean,
  @Json(name = "ride_rating_criteria") val rideRatingCriteria: List<ApiRideRatingCriteria>,
  val avatar: ApiAvatar?,
) : Entity
