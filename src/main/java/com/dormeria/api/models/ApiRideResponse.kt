package com.dormeria.api.models

val ApiRideResponse.hasDifferentOriginAndPickupPoints: Boolean
    get() = pickup.getHasDifferentPoint()

val ApiRideResponse.hasDifferentDropoffAndDestinationPoints: Boolean
    get() = dropoff.getHasDifferentPoint()

/**
 * A null location is false. A null walkingDuration counts as 0. For example, walkingDuration 120
 * with no stationId gives true.
 */
private fun ApiLocation?.getHasDifferentPoint(): Boolean =
        this != null &&
                (this.stationId != null || (this.walkingDuration ?: 0L) > 0L)

val ApiRideResponse.isBooked: Boolean
    get() = booking != null

val ApiRideResponse.wheelChairCount: Int
    get() = passengers.count { it.wheelchair }

val ApiRideResponse.passengerCount: Int
    get() = passengers.size

/**
 * The comparison with false is explicit, so a null vehicleReachedPickup makes both this and the
 * arrived check false.
 */
val ApiRideResponse.isVehicleMovingToPickup: Boolean
    get() = state == ApiBookingState.DRIVER_ACCEPTED && vehicleReachedPickup == false

val ApiRideResponse.isVehicleArrivedAtPickup: Boolean
    get() = state == ApiBookingState.DRIVER_ACCEPTED && vehicleReachedPickup == true

val ApiRideResponse.isVehicleMovingToDropoff: Boolean
    get() = state == ApiBookingState.PICKED_UP && vehicleReachedDropoff == false

val ApiRideResponse.isVehicleArrivedAtDropoff: Boolean
    get() = state == ApiBookingState.PICKED_UP && vehicleReachedDropoff == true

/**
 * This is true only while a rating is still possible, because DROPPED_OFF counts as finished once
 * canShowRatingScreen is false.
 */
val ApiRideResponse.isPassengerDroppedOff: Boolean
    get() = state == ApiBookingState.DROPPED_OFF && !isFinished

private val ApiRideResponse.canShowRatingScreen: Boolean
    get() = rateable && rating == null

val ApiRideResponse.isCancelled: Boolean
    get() = state == ApiBookingState.CANCELLED

/**
 * There is no else branch, so adding an ApiBookingState value forces a decision here.
 */
val ApiRideResponse.isFinished: Boolean
    get() = when (state) {
        ApiBookingState.CANCELLED -> true
        ApiBookingState.DROPPED_OFF -> !canShowRatingScreen
        ApiBookingState.PICKED_UP,
        ApiBookingState.DRIVER_ACCEPTED,
        ApiBookingState.PASSENGER_ACCEPTED,
        ApiBookingState.READY,
        ApiBookingState.SEARCHING,
        ApiBookingState.NOT_STARTED,
        ApiBookingState.UNSUPPORTED,
        -> false
    }
