package com.dormeria.ui.screens.ride.cancel

import com.dormeria.R
import com.dormeria.lib.knot.enableLogging
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.ride.cancel.actions.CancelRideAction
import com.dormeria.ui.screens.ride.cancel.actions.GetInitialCancelRideDataAction
import com.dormeria.ui.screens.ride.cancel.actions.InvalidVoucherException
import de.halfbit.knot.Effect
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.functions.Consumer

internal fun createKnot(
    getInitialCancelRideDataAction: GetInitialCancelRideDataAction,
    cancelRideAction: CancelRideAction,
    errorConsumer: Consumer<TextRef>
): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)

    state {
        setInitial(State.Initial)
    }

    changes {
        // Marks the cancellation as processing and sends the token with whatever reason is
        // selected at that moment, which may still be null.
        fun State.HasToken.reduceCancelRide(): Effect<State, Action> =
            copy(
                cancellation = Cancellation.Processing
            ) + Action.CancelRide(
                rideId = rideId,
                token = token,
                cancellationReason = selectedCancellationReason
            )

        fun State.HasToken.reduceCancelRideFailure(failure: Change.CancelRide.Failure): Effect<State, Action> =
            if (failure.error is InvalidVoucherException) copy(
                cancellation = Cancellation.InvalidVoucher
            ).only else copy(
                cancellation = Cancellation.Failure(
                    failure.error
                )
            ) + Action.DisplayError(
                TextRef.stringRes(R.string.common_error_generic)
            )

        reduce { change ->
            when (this) {
                is State.Initial -> {
                    // Initial only accepts a fetch request; any other change here goes to
                    // unexpected.
                    when (change) {
                        is Change.FetchInitialData ->
                            State.FetchingInitialData(rideId = change.rideId) +
                                Action.FetchInitialData(rideId = change.rideId)
                        else -> unexpected(change)
                    }
                }
                is State.FetchingInitialData -> {
                    when (change) {
                        is Change.FetchInitialData.Success -> {
                            // Each successful fetch starts with no reason selected, so a selection
                            // never carries over from an earlier fetch.
                            State.HasToken(
                                rideId = rideId,
                                token = change.data.cancellationToken,
                                cancellationReason = change.data.cancellationReasons,
                                selectedCancellationReason = null,
                                cancellation = Cancellation.Ready
                            ).only
                        }
                        is Change.FetchInitialData.Failure -> {
                            // Without a token the ride cannot be cancelled; only RefreshData
                            // leaves this state.
                            State.NoToken(
                                rideId = rideId
                            ).only
                        }
                        is Change.CancelRide -> {
                            // A cancel request that arrives while data is still loading is dropped
                            // without an action.
                            only
                        }
                        else -> unexpected(change)
                    }
                }
                is State.NoToken -> {
                    when (change) {
                        is Change.RefreshData -> {
                            State.FetchingInitialData(
                                rideId = rideId
                            ) + Action.FetchInitialData(
                                rideId = rideId
                            )
                        }
                        else -> unexpected(change)
                    }
                }
                is State.HasToken -> {
                    when (change) {
                        is Change.CancelRide -> {
                            reduceCancelRide()
                        }
                        is Change.CancelRide.Success -> {
                            copy(
                                cancellation = Cancellation.Success
                            ).only
                        }
                        is Change.CancelRide.Failure -> {
                            reduceCancelRideFailure(change)
                        }
                        is Change.RefreshData -> {
                            // Refreshing drops the current token and selection until the new fetch
                            // completes.
                            State.FetchingInitialData(
                                rideId = rideId
                            ) + Action.FetchInitialData(
                                rideId = rideId
                            )
                        }
                        is Change.CancellationReasonSelected -> {
                            copy(
                                selectedCancellationReason = cancellationReason[change.position]
                            ).only
                        }
                        else -> unexpected(change)
                    }
                }
            }
        }
    }

    actions {
        perform<Action.FetchInitialData> {
            // Errors become Failure changes so the action stream stays alive for later fetches.
            flatMapSingle { action ->
                getInitialCancelRideDataAction(
                    rideId = action.rideId
                )
                    .map { Change.FetchInitialData.Success(it) as Change }
                    .onErrorReturn { Change.FetchInitialData.Failure(it) }
            }
        }

        perform<Action.CancelRide> {
            flatMapSingle { action ->
                cancelRideAction(
                    rideId = action.rideId,
                    token = action.token,
                    cancellationReason = action.cancellationReason
                )
                    .toSingleDefault<Change>(Change.CancelRide.Success)
                    .onErrorReturn { Change.CancelRide.Failure(it) }
            }
        }

        // Only a side effect; it produces no change.
        watch<Action.DisplayError> { action ->
            errorConsumer.accept(action.message)
        }
    }
}

private const val TAG = "CancelRide"
