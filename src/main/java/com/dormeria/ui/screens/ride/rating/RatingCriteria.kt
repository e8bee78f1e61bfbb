/*
 * Lists the aspects of a ride that the user can rate, each tied to a string resource that holds
 * its question, and displayText wraps that resource as a TextRef for the UI.
 */
package com.dormeria.ui.screens.ride.rating

import androidx.annotation.StringRes

import com.dormeria.R
import com.dormeria.textref.TextRef

enum class RatingCriteria(@StringRes displayTextId: Int) {
    DRIVER_RATING(R.string.rating_driver_question),
    VEHICLE_RATING(R.string.rating_vehicle_question),
    SERVICE_RATING(R.string.rating_service_question),
    RIDE_RATING(R.string.rating_ride_question),
    WAITING_TIME_RATING(R.string.rating_waiting_time_question),
    PUNCTUALITY_RATING(R.string.rating_punctuality_question);

    val displayText = TextRef.stringRes(displayTextId)
}
