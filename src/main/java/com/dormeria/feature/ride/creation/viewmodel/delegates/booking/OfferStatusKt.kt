/*
 * Converts an ApiRideResponse into the sealed OfferStatus hierarchy. getRideStatus first checks
 * the in-progress booking states. It then runs a chain of private predicates, each pairing the
 * CANCELLED state with particular cancellation reasons, and the first branch that matches in the
 * when wins. JvmName pins the generated Java facade class name to OfferStatusKt.
 */
@file:JvmName("OfferStatusKt")

package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.api.models.ApiBookingState
import com.dormeria.api.models.ApiCancellationReason
import com.dormeria.api.models.ApiRideResponse

// Any state not matched below (e.g. finished states) is treated as booked
fun ApiRideResponse.getRideStatus(): OfferStatus = when {
    // NOT_STARTED and SEARCHING both map to Searching, so callers of getRideStatus cannot tell
    // these two states apart.
    state == ApiBookingState.NOT_STARTED || state == ApiBookingState.SEARCHING ->
        OfferStatus.Booking.Searching
    state == ApiBookingState.READY -> OfferStatus.Booking.Ready
    state == ApiBookingState.PASSENGER_ACCEPTED -> OfferStatus.Booking.Confirming
    state == ApiBookingState.DRIVER_ACCEPTED -> OfferStatus.Booked
    // From here on, every predicate requires state CANCELLED, so for any other state they all fail
    // and control falls to else. For example, CANCELLED with reason DRIVER_REJECTED fails the
    // passenger, passenger-timeout and driver-cancelled checks, then yields DriverRejected.
    isCancelledByPassenger() -> OfferStatus.Cancelled.PassengerCancelled
    isCancelledPassengerNotAcceptedInTime() -> OfferStatus.Cancelled.PassengerNotAcceptedInTime
    isCancelledByDriver() -> OfferStatus.Cancelled.DriverCancelled
    isCancelledRejectedByDriver() -> OfferStatus.Cancelled.DriverRejected
    isCancelledDriverNotAcceptedInTime() -> OfferStatus.Cancelled.DriverNotAcceptedInTime
    isCancelledRideRequestOutdated() -> OfferStatus.Cancelled.RideRequestOutdated
    isCancelledNoVehicleAvailable() -> OfferStatus.Cancelled.NoVehicleAvailable
    isCancelledNoStationsFound() -> OfferStatus.Cancelled.NoStationsFound
    isCancelledApplyFailed() -> OfferStatus.Cancelled.ApplyFailed
    isCancelledTransactionSaveFailed() -> OfferStatus.Cancelled.TransactionSaveFailed
    isCancelledNoTaskListFound() -> OfferStatus.Cancelled.NoTaskListFound
    // The branch only checks the state, so it must stay after all reason-specific checks or it
    // would shadow them; it catches CANCELLED with any reason not matched above.
    isCancelled() -> OfferStatus.Cancelled.OtherReason
    else -> OfferStatus.Booked
}

private fun ApiRideResponse.isCancelledByPassenger() = this.state == ApiBookingState.CANCELLED &&
    passengerCancellationTypes.contains(this.cancellationReason)

/**
 * All six passenger-initiated reasons map to the single PassengerCancelled status. contains
 * compares with equals, so any reason outside this list fails the check.
 */
private val passengerCancellationTypes = listOf(
    ApiCancellationReason.PASSENGER_CANCELLED,
    ApiCancellationReason.PASSENGER_CANCELLED_BOOKED_RIDE,
    ApiCancellationReason.PASSENGER_CANCELLED_OFFERED_RIDE,
    ApiCancellationReason.PASSENGER_CANCELLED_SEARCHING_RIDE,
    ApiCancellationReason.PASSENGER_CANCELLED_AFTER_PICKUP,
    ApiCancellationReason.PASSENGER_CANCELLED_WAITING_FOR_DRIVER
)

private fun ApiRideResponse.isCancelledPassengerNotAcceptedInTime() =
    this.state == ApiBookingState.CANCELLED &&
        this.cancellationReason == ApiCancellationReason.PASSENGER_DID_NOT_ACCEPT_IN_TIME

private fun ApiRideResponse.isCancelledByDriver() = this.state == ApiBookingState.CANCELLED &&
    this.cancellationReason == ApiCancellationReason.DRIVER_CANCELLED

private fun ApiRideResponse.isCancelledDriverNotAcceptedInTime() =
    this.state == ApiBookingState.CANCELLED &&
        this.cancellationReason == ApiCancellationReason.DRIVER_DID_NOT_ACCEPT_IN_TIME

private fun ApiRideResponse.isCancelledRejectedByDriver() =
    this.state == ApiBookingState.CANCELLED &&
        this.cancellationReason == ApiCancellationReason.DRIVER_REJECTED

private fun ApiRideResponse.isCancelledRideRequestOutdated() =
    this.state == ApiBookingState.CANCELLED &&
        this.cancellationReason == ApiCancellationReason.RIDE_REQUEST_OUTDATED

private fun ApiRideResponse.isCancelledNoVehicleAvailable() =
    this.state == ApiBookingState.CANCELLED &&
        this.cancellationReason == ApiCancellationReason.NO_VEHICLE_AVAILABLE

private fun ApiRideResponse.isCancelledNoStationsFound() =
    this.state == ApiBookingState.CANCELLED &&
        this.cancellationReason == ApiCancellationReason.NO_STATIONS_FOUND

private fun ApiRideResponse.isCancelledApplyFailed() = this.state == ApiBookingState.CANCELLED &&
    this.cancellationReason == ApiCancellationReason.APPLY_FAILED

/**
 * The API constant is TRANSACTIONAL_SAVE_FAILED, while the resulting status is named
 * TransactionSaveFailed.
 */
private fun ApiRideResponse.isCancelledTransactionSaveFailed() =
    this.state == ApiBookingState.CANCELLED &&
        this.cancellationReason == ApiCancellationReason.TRANSACTIONAL_SAVE_FAILED

private fun ApiRideResponse.isCancelledNoTaskListFound() =
    this.state == ApiBookingState.CANCELLED &&
        this.cancellationReason == ApiCancellationReason.NO_TASK_LIST_FOUND

/**
 * True for every cancellation reason, since only the state is compared; getRideStatus relies on
 * evaluating it last as the fallback.
 */
private fun ApiRideResponse.isCancelled() = this.state == ApiBookingState.CANCELLED
