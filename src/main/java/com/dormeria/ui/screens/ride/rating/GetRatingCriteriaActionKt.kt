/*
 * Maps API rating criteria to the app's RatingCriteria, each to the value of the same name. The
 * unsupported value maps to null instead.
 */
@file:JvmName("GetRatingCriteriaActionKt")

package com.dormeria.ui.screens.ride.rating

import com.dormeria.api.models.ApiRideRatingCriteria

internal fun ApiRideRatingCriteria.toRatingCriteria(): RatingCriteria? = when (this) {
    ApiRideRatingCriteria.DRIVER_RATING -> RatingCriteria.DRIVER_RATING
    ApiRideRatingCriteria.VEHICLE_RATING -> RatingCriteria.VEHICLE_RATING
    ApiRideRatingCriteria.SERVICE_RATING -> RatingCriteria.SERVICE_RATING
    ApiRideRatingCriteria.RIDE_RATING -> RatingCriteria.RIDE_RATING
    ApiRideRatingCriteria.WAITING_TIME_RATING -> RatingCriteria.WAITING_TIME_RATING
    ApiRideRatingCriteria.PUNCTUALITY_RATING -> RatingCriteria.PUNCTUALITY_RATING
    // This null is what lets mapNotNull in DefaultGetRatingCriteriaAction drop criteria that have
    // no rating row.
    ApiRideRatingCriteria.UNSUPPORTED -> null
}
