/*
 * Holds shared booking helpers: guards that run a reducer block only while the state is ready and
 * in a booking step, a mapping from cancelled offer statuses to user-facing notes, and a shortcut
 * to the selected payment method. When a guard's conditions fail, it returns an effect that keeps
 * the state and emits no action, so callers can pass any state through it.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import android.net.Uri

import com.dormeria.domain.payment.models.PaymentMethod
import com.dormeria.feature.ride.creation.R
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.textref.TextRef

import de.halfbit.knot.Effect

import java.time.Duration

val bookingCountdownSeconds: Duration = Duration.ofSeconds(30)

/**
 * Runs block only when the state is ready, its step is a booking step, and that step's booking
 * operation is of type S. For example, with S as Cancelling while an Offer is in progress, the
 * state comes back unchanged with a null action.
 */
@Suppress("ktlint:standard:function-naming")
private inline fun <reified S : BookingOperation> State.whenReadyAnd(
    crossinline block: (State.Ready, S) -> Effect<State, Action>,
): Effect<State, Action> = when (this) {
    is State.Ready -> when (val bookingOperation = (step as? Step.Booking)?.info?.bookingOperation) {
        is S -> block(this, bookingOperation)
        else -> Effect.WithAction(this, null)
    }

    else -> Effect.WithAction(this, null)
}

/**
 * Works like the guard above but skips the operation check, so any booking step qualifies.
 */
internal fun State.whenReadyAndBookingStep(
    block: (State.Ready, Step.Booking) -> Effect<State, Action>,
): Effect<State, Action> = when (this) {
    is State.Ready -> when (val step = step) {
        is Step.Booking -> block(this, step)
        else -> Effect.WithAction(this, null)
    }

    else -> Effect.WithAction(this, null)
}

/**
 * NoVehicleAvailable gets a note with a public transport link only when a URI is given; without
 * one it falls through to the plain message. Statuses outside the listed cancelled ones yield
 * null.
 */
internal fun OfferStatus.toCancellationNote(publicTransportUri: Uri?): CancellationNote? {
    if (this == OfferStatus.Cancelled.NoVehicleAvailable && publicTransportUri != null) {
        return CancellationNote(
            message = TextRef.stringRes(R.string.cancellation_pt_no_vehicle_available),
            publicTransportUri = publicTransportUri,
        )
    }
    val text = when (this) {
        OfferStatus.Cancelled.DriverCancelled -> R.string.cancellation_driver_cancelled
        OfferStatus.Cancelled.DriverNotAcceptedInTime -> R.string.cancellation_driver_did_not_accept_in_time
        OfferStatus.Cancelled.DriverRejected -> R.string.cancellation_driver_rejected
        OfferStatus.Cancelled.NoVehicleAvailable -> R.string.cancellation_no_vehicle_available
        OfferStatus.Cancelled.RideRequestOutdated -> R.string.cancellation_request_outdated
        OfferStatus.Cancelled.PassengerNotAcceptedInTime -> R.string.cancellation_passenger_did_not_accept_in_time
        OfferStatus.Cancelled.NoStationsFound -> R.string.cancellation_no_stations_found
        OfferStatus.Cancelled.TransactionSaveFailed -> R.string.cancellation_transactional_save_failed
        OfferStatus.Cancelled.ApplyFailed -> R.string.cancellation_apply_failed
        OfferStatus.Cancelled.NoTaskListFound -> R.string.cancellation_no_task_list_found
        OfferStatus.Cancelled.OtherReason -> R.string.cancellation_unknown_reason
        else -> null
    }?.let { textRes -> CancellationNote(message = TextRef.stringRes(textRes)) }
    return text
}

internal val PaymentSelection.paymentMethod: PaymentMethod?
    get() = (this as? PaymentSelection.Present)?.selected
