/*
 * Each constant is bound to one wire string by its @Json name. Renaming a constant leaves the JSON
 * unchanged, while editing a @Json string changes what is read and written.
 */
package com.dormeria.api.models

import com.serjltt.moshi.adapters.FallbackEnum
import com.squareup.moshi.Json

/**
 * Why a ride was cancelled. Unknown reasons are read as [UNSUPPORTED].
 */
@FallbackEnum(name = "UNSUPPORTED")
enum class ApiCancellationReason {
    @Json(name = "passenger_cancelled")
    PASSENGER_CANCELLED,

    @Json(name = "passenger_cancelled_booked_ride")
    PASSENGER_CANCELLED_BOOKED_RIDE,

    @Json(name = "passenger_cancelled_offered_ride")
    PASSENGER_CANCELLED_OFFERED_RIDE,

    @Json(name = "passenger_cancelled_searching_ride")
    PASSENGER_CANCELLED_SEARCHING_RIDE,

    @Json(name = "passenger_cancelled_after_pickup")
    PASSENGER_CANCELLED_AFTER_PICKUP,

    @Json(name = "passenger_cancelled_waiting_for_driver")
    PASSENGER_CANCELLED_WAITING_FOR_DRIVER,

    @Json(name = "passenger_did_not_accept_in_time")
    PASSENGER_DID_NOT_ACCEPT_IN_TIME,

    @Json(name = "driver_cancelled")
    DRIVER_CANCELLED,

    @Json(name = "driver_did_not_accept_in_time")
    DRIVER_DID_NOT_ACCEPT_IN_TIME,

    @Json(name = "driver_rejected")
    DRIVER_REJECTED,

    @Json(name = "ride_request_outdated")
    RIDE_REQUEST_OUTDATED,

    @Json(name = "no_vehicle_available")
    NO_VEHICLE_AVAILABLE,

    @Json(name = "no_stations_found")
    NO_STATIONS_FOUND,

    @Json(name = "apply_failed")
    APPLY_FAILED,

    @Json(name = "transactional_save_failed")
    TRANSACTIONAL_SAVE_FAILED,

    @Json(name = "no_task_list_found")
    NO_TASK_LIST_FOUND,

    UNSUPPORTED,
}
