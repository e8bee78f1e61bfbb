/*
 * Derives one RideStatus from an ApiRideResponse and a fixed point in time. RideStatusDelegate
 * only pairs the ride with that time. The rideStatus extension tests a chain of private predicates
 * in order and returns the first match, which is why specific cancellation reasons are checked
 * before the catch-all cancelled case and StartingSoon before Future. A ride that matches no
 * predicate, such as one whose state is none of the handled ones, makes the getter throw an
 * IllegalStateException listing the ride's key fields. The time-dependent result only changes when
 * a new delegate is built with a later time.
 */
package com.dormeria.ui.screens.ride.status.delegates

import com.dormeria.PICKUP_SOON_DURATION
import com.dormeria.api.models.ApiBookingState.CANCELLED
import com.dormeria.api.models.ApiBookingState.DRIVER_ACCEPTED
import com.dormeria.api.models.ApiBookingState.DROPPED_OFF
import com.dormeria.api.models.ApiBookingState.PICKED_UP
import com.dormeria.api.models.ApiCancellationReason
import com.dormeria.api.models.ApiCancellationReason.APPLY_FAILED
import com.dormeria.api.models.ApiCancellationReason.DRIVER_CANCELLED
import com.dormeria.api.models.ApiCancellationReason.DRIVER_DID_NOT_ACCEPT_IN_TIME
import com.dormeria.api.models.ApiCancellationReason.DRIVER_REJECTED
import com.dormeria.api.models.ApiCancellationReason.NO_STATIONS_FOUND
import com.dormeria.api.models.ApiCancellationReason.NO_VEHICLE_AVAILABLE
import com.dormeria.api.models.ApiCancellationReason.PASSENGER_CANCELLED
import com.dormeria.api.models.ApiCancellationReason.PASSENGER_CANCELLED_AFTER_PICKUP
import com.dormeria.api.models.ApiCancellationReason.PASSENGER_CANCELLED_BOOKED_RIDE
import com.dormeria.api.models.ApiCancellationReason.PASSENGER_CANCELLED_OFFERED_RIDE
import com.dormeria.api.models.ApiCancellationReason.PASSENGER_CANCELLED_SEARCHING_RIDE
import com.dormeria.api.models.ApiCancellationReason.PASSENGER_CANCELLED_WAITING_FOR_DRIVER
import com.dormeria.api.models.ApiCancellationReason.PASSENGER_DID_NOT_ACCEPT_IN_TIME
import com.dormeria.api.models.ApiCancellationReason.RIDE_REQUEST_OUTDATED
import com.dormeria.api.models.ApiCancellationReason.TRANSACTIONAL_SAVE_FAILED
import com.dormeria.api.models.ApiRideResponse
import com.dormeria.ui.screens.ride.status.model.RideStatus
import java.time.Instant

/**
 * now is fixed when the delegate is constructed, and isStartingSoon compares the pickup time
 * against it.
 */
class RideStatusDelegate(val ride: ApiRideResponse, val now: Instant)

/**
 * Computes the current status of the ride from its state, cancellation reason and pickup time.
 * Throws if none of the known statuses matches.
 */
val RideStatusDelegate.rideStatus: RideStatus
    get() = when {
        // Every cancelled check requires the CANCELLED state, so rides in other states skip
        // straight past these branches to the booking checks.
        isCancelledByPassenger -> RideStatus.Cancelled.PassengerCancelled
        isCancelledPassengerNotAcceptedInTime -> RideStatus.Cancelled.PassengerNotAcceptedInTime
        isCancelledByDriver -> RideStatus.Cancelled.DriverCancelled
        isCancelledRejectedByDriver -> RideStatus.Cancelled.DriverRejected
        isCancelledDriverNotAcceptedInTime -> RideStatus.Cancelled.DriverNotAcceptedInTime
        isCancelledRideRequestOutdated -> RideStatus.Cancelled.RideRequestOutdated
        isCancelledNoVehicleAvailable -> RideStatus.Cancelled.NoVehicleAvailable
        isCancelledNoStationsFound -> RideStatus.Cancelled.NoStationsFound
        isCancelledApplyFailed -> RideStatus.Cancelled.ApplyFailed
        isCancelledTransactionSaveFailed -> RideStatus.Cancelled.TransactionSaveFailed
        isCancelledNoTaskListFound -> RideStatus.Cancelled.NoTaskListFound
        // This must stay below the specific reasons, because it matches every cancelled ride.
        isCancelled -> RideStatus.Cancelled.OtherReason
        // StartingSoon must come before Future, because both require a prebooked ride with a
        // booking. Such a ride is StartingSoon when its pickup is near and Future otherwise.
        isStartingSoon -> RideStatus.Booked.Current.StartingSoon
        isPrebookedRide -> RideStatus.Booked.Future
        // A driver-accepted ride that is not prebooked, or is prebooked without a booking, reaches
        // these checks. Between them, the pickup and dropoff checks cover every DRIVER_ACCEPTED
        // and PICKED_UP ride.
        isMovingToPickup -> RideStatus.Booked.Current.MovingToPickup
        isArrivedAtPickup -> RideStatus.Booked.Current.ArrivedAtPickup
        isMovingToDropoff -> RideStatus.Booked.Current.MovingToDropoff
        isArrivedAtDropoff -> RideStatus.Booked.Current.ArrivedAtDropoff
        // Both finished statuses pass the ride's rateable and tippable values through unchanged.
        isFinishedUnrated -> RideStatus.Booked.Finished.Unrated(ride.rateable, ride.tippable)
        isFinishedRated -> RideStatus.Booked.Finished.Rated(ride.rateable, ride.tippable)
        else -> error(
            """RideStatus.Unknown:
                | state: ${ride.state},
                | vehicleReachedPickup: ${ride.vehicleReachedPickup},
                | vehicleReachedDropoff: ${ride.vehicleReachedDropoff},
                | pickupTime: ${ride.pickup?.time},
                | originTime: ${ride.origin.time},
                | cancellationType: ${ride.cancellationReason}
            """.trimMargin()
        )
    }

/**
 * Any of these six reasons maps to the same PassengerCancelled status.
 */
private val passengerCancellationTypes = listOf(
    PASSENGER_CANCELLED,
    PASSENGER_CANCELLED_BOOKED_RIDE,
    PASSENGER_CANCELLED_OFFERED_RIDE,
    PASSENGER_CANCELLED_SEARCHING_RIDE,
    PASSENGER_CANCELLED_AFTER_PICKUP,
    PASSENGER_CANCELLED_WAITING_FOR_DRIVER
)

private val RideStatusDelegate.isCancelledByPassenger: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason in passengerCancellationTypes

private val RideStatusDelegate.isCancelledPassengerNotAcceptedInTime: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason == PASSENGER_DID_NOT_ACCEPT_IN_TIME

private val RideStatusDelegate.isCancelledByDriver: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason == DRIVER_CANCELLED

private val RideStatusDelegate.isCancelledDriverNotAcceptedInTime: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason == DRIVER_DID_NOT_ACCEPT_IN_TIME

private val RideStatusDelegate.isCancelledRejectedByDriver: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason == DRIVER_REJECTED

private val RideStatusDelegate.isCancelledRideRequestOutdated: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason == RIDE_REQUEST_OUTDATED

private val RideStatusDelegate.isCancelledNoVehicleAvailable: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason == NO_VEHICLE_AVAILABLE

private val RideStatusDelegate.isCancelledNoStationsFound: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason == NO_STATIONS_FOUND

private val RideStatusDelegate.isCancelledApplyFailed: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason == APPLY_FAILED

private val RideStatusDelegate.isCancelledTransactionSaveFailed: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason == TRANSACTIONAL_SAVE_FAILED

private val RideStatusDelegate.isCancelledNoTaskListFound: Boolean
    get() = ride.state == CANCELLED &&
        ride.cancellationReason == ApiCancellationReason.NO_TASK_LIST_FOUND

// Any cancellation not matched above, including one without a cancellation reason.
private val RideStatusDelegate.isCancelled: Boolean
    get() = ride.state == CANCELLED

/**
 * A prebooked ride without a booking fails this check and is treated as a current ride that is
 * moving to or waiting at pickup.
 */
private val RideStatusDelegate.isPrebookedRide: Boolean
    get() = ride.state == DRIVER_ACCEPTED &&
        ride.prebooked &&
        ride.booking != null

/**
 * The pickup time is used, or the origin time when there is no pickup. A pickup exactly at now
 * plus PICKUP_SOON_DURATION still counts, because only a later time is excluded. A pickup already
 * in the past also counts, and a missing time never does.
 */
private val RideStatusDelegate.isStartingSoon: Boolean
    get() = isPrebookedRide &&
        (ride.pickup ?: ride.origin).time.let { pickupTime ->
            val almostPickupTime = now.plus(PICKUP_SOON_DURATION)
            pickupTime != null && !pickupTime.isAfter(almostPickupTime)
        }

/**
 * Using != true treats a null vehicleReachedPickup as not yet reached.
 */
private val RideStatusDelegate.isMovingToPickup: Boolean
    get() = ride.state == DRIVER_ACCEPTED && ride.vehicleReachedPickup != true

private val RideStatusDelegate.isArrivedAtPickup: Boolean
    get() = ride.state == DRIVER_ACCEPTED && ride.vehicleReachedPickup == true

/**
 * A null vehicleReachedDropoff likewise counts as still moving to dropoff.
 */
private val RideStatusDelegate.isMovingToDropoff: Boolean
    get() = ride.state == PICKED_UP && ride.vehicleReachedDropoff != true

private val RideStatusDelegate.isArrivedAtDropoff: Boolean
    get() = ride.state == PICKED_UP && ride.vehicleReachedDropoff == true

/**
 * Any non-null rating counts as rated, so whether a finished ride is Unrated or Rated depends only
 * on rating being null.
 */
private val RideStatusDelegate.isFinishedUnrated: Boolean
    get() = ride.state == DROPPED_OFF && ride.rating == null

private val RideStatusDelegate.isFinishedRated: Boolean
    get() = ride.state == DROPPED_OFF && ride.rating != null
