/*
 * Turns the stream of screen states into a stream of optional cancellation notes for an active
 * ride that has been cancelled. Each matching Ready state becomes a pair of its cancelled status
 * and its public transport uri, and every other state is dropped. distinctUntilChanged then
 * suppresses repeated pairs, so a note is emitted once for each change. The private mapper chooses
 * the note text, and it may give no note, which arrives as an empty Optional.
 */
@file:JvmName("NavigateOnRideCancelledDelegateKt")

package com.dormeria.ui.screens.ride.status.delegates

import android.net.Uri
import com.dormeria.R
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.status.model.CancellationNote
import com.dormeria.ui.screens.ride.status.model.RideMode
import com.dormeria.ui.screens.ride.status.model.RideStatus
import com.dormeria.ui.screens.ride.status.model.State
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional
import se.gustavkarlsson.koptional.toOptional

val Observable<State>.rideCancelled: Observable<Optional<CancellationNote>>
    get() = this
        .flatMap {
            // All three checks must pass; a cancelled ride in any other mode yields nothing.
            if (it is State.Ready && it.rideStatus is RideStatus.Cancelled && it.rideMode == RideMode.Active) {
                // The uri is kept in the pair so that a change to the uri alone is emitted again
                // even when the status stays the same.
                Observable.just(it.rideStatus to it.rideData.publicTransportUri)
            } else {
                // Emits nothing rather than an empty Optional, so leaving the cancelled state does
                // not clear a note already shown.
                Observable.empty()
            }
        }
        .distinctUntilChanged()
        .map { (rideStatus, ptUri) ->
            (rideStatus as RideStatus.Cancelled).toCancellationNote(ptUri).toOptional()
        }

/**
 * Returns null when no note applies; the caller wraps that as an empty Optional.
 */
private fun RideStatus.Cancelled.toCancellationNote(publicTransportUri: Uri?) = when {
    // Only no-vehicle cancellations that carry a uri get the public transport text with a link;
    // without a uri they fall through to the plain no-vehicle text.
    this == RideStatus.Cancelled.NoVehicleAvailable && publicTransportUri != null -> {
        CancellationNote(
            TextRef.stringRes(R.string.cancellation_pt_no_vehicle_available),
            publicTransportUri
        )
    }
    else -> {
        val textRes = when (this) {
            RideStatus.Cancelled.PassengerCancelled -> null // No note when the passenger cancelled
            RideStatus.Cancelled.PassengerNotAcceptedInTime -> R.string.cancellation_passenger_did_not_accept_in_time
            RideStatus.Cancelled.DriverNotAcceptedInTime -> R.string.cancellation_driver_did_not_accept_in_time
            RideStatus.Cancelled.DriverCancelled -> R.string.cancellation_driver_cancelled
            RideStatus.Cancelled.DriverRejected -> R.string.cancellation_driver_rejected
            RideStatus.Cancelled.NoVehicleAvailable -> R.string.cancellation_no_vehicle_available
            RideStatus.Cancelled.RideRequestOutdated -> R.string.cancellation_request_outdated
            RideStatus.Cancelled.NoStationsFound -> R.string.cancellation_no_stations_found
            RideStatus.Cancelled.TransactionSaveFailed -> R.string.cancellation_transactional_save_failed
            RideStatus.Cancelled.ApplyFailed -> R.string.cancellation_apply_failed
            RideStatus.Cancelled.NoTaskListFound -> R.string.cancellation_no_task_list_found
            RideStatus.Cancelled.OtherReason -> R.string.cancellation_unknown_reason
        }

        // A null textRes, as for PassengerCancelled, gives a null note rather than an empty one.
        textRes?.let {
            CancellationNote(
                TextRef.stringRes(it)
            )
        }
    }
}
