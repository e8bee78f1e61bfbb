package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

/**
 * The state of a ride, from the request to its end. Unknown states are read as [UNSUPPORTED].
 */
@FallbackEnum(name = "UNSUPPORTED")
enum class ApiBookingState {
    @Json(name = "not_started")
    NOT_STARTED,

    @Json(name = "searching")
    SEARCHING,

    @Json(name = "ready")
    READY,

    @Json(name = "passenger_accepted")
    PASSENGER_ACCEPTED,

    @Json(name = "driver_accepted")
    DRIVER_ACCEPTED,

    @Json(name = "picked_up")
    PICKED_UP,

    @Json(name = "dropped_off")
    DROPPED_OFF,

    @Json(name = "cancelled")
    CANCELLED,

    UNSUPPORTED,
}
