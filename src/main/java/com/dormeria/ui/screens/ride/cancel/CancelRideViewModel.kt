/*
 * Declares the cancel-ride view model contract and builds the state machine behind it. Changes are
 * reduced into a new state, optionally with an action. Actions perform the side effects: fetching
 * the cancellation token and reasons, cancelling the ride, and forwarding error messages. The
 * results of those effects come back as Success or Failure changes and are fed into the same
 * reducer. A ride moves from Initial to FetchingInitialData and then to HasToken or NoToken, and
 * only HasToken can start a cancellation.
 */
package com.dormeria.ui.screens.ride.cancel

import com.dormeria.R
import com.dormeria.lib.knot.enableLogging
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.ui.screens.ride.cancel.actions.CancelRideAction
import com.dormeria.ui.screens.ride.cancel.actions.GetInitialCancelRideDataAction
import com.dormeria.ui.screens.ride.cancel.actions.InvalidVoucherException
import dagger.Binds
import dagger.Module
import de.halfbit.knot.Effect
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import se.gustavkarlsson.koptional.Optional

/**
 * The fragment subscribes to each stream and calls the three methods; every visible state of the
 * screen comes through these members.
 */
abstract class CancelRideViewModel : AutoDisposingViewModel() {
    abstract fun cancelRide()

    abstract fun refreshData()

    abstract fun cancellationReasonSelected(position: Int)

    abstract val infoMessageText: Observable<Optional<TextRef>>
    abstract val progressVisible: Observable<Boolean>
    abstract val cancelButtonText: Observable<TextRef>
    abstract val cancelButtonEnabled: Observable<Boolean>
    abstract val cancellationReasons: Observable<List<String>>
    abstract val retryDialogText: Observable<Optional<TextRef>>
    abstract val error: Observable<TextRef>
    abstract val completed: Observable<Unit>

    /**
     * Tells Dagger to supply DefaultCancelRideViewModel wherever a CancelRideViewModel is
     * requested.
     */
    @Module
    abstract class Binder {
        @Binds
        abstract fun bind(impl: DefaultCancelRideViewModel): CancelRideViewModel
    }
}

internal fun createKnot(
    getInitialCancelRideDataAction: GetInitialCancelRideDataAction,
    cancelRideAction: CancelRideAction,
    errorConsumer: Consumer<TextRef>
): Knot<State, Change> = knot<State, Change, Action> {
    enableLogging(TAG)

    state {
        initial = State.Initial
    }

    changes {
        // Marks the cancellation as in progress and emits the request with the held token and the
        // selected reason, which is null when the user never picked one.
        fun State.HasToken.reduceCancelRide(): Effect<State, Action> =
            copy(
                cancellation = Cancellation.Processing
            ) + Action.CancelRide(
                rideId = rideId,
                token = token,
                cancellationReason = selectedCancellationReason
            )

        // An invalid voucher only changes state and shows no message; every other error also emits
        // a generic error text.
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

        // Each state accepts only the changes listed for it, and any other change goes to
        // unexpected.
        reduce { change ->
            when (this) {
                is State.Initial -> {
                    // Nothing happens until a FetchInitialData change supplies the ride id.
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
                            // Each successful fetch, including a refresh, resets the selected
                            // reason to null.
                            State.HasToken(
                                rideId = rideId,
                                token = change.data.cancellationToken,
                                cancellationReason = change.data.cancellationReasons,
                                selectedCancellationReason = null,
                                cancellation = Cancellation.Ready
                            ).only
                        }
                        is Change.FetchInitialData.Failure -> {
                            // Without a token only RefreshData is accepted, so the user can retry
                            // but cannot cancel.
                            State.NoToken(
                                rideId = rideId
                            ).only
                        }
                        is Change.CancelRide -> {
                            // Cancel taps that arrive while the data is still loading are dropped
                            // without changing state.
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
                            // Refreshing discards the held token and reasons and then fetches them
                            // again for the same ride.
                            State.FetchingInitialData(
                                rideId = rideId
                            ) + Action.FetchInitialData(
                                rideId = rideId
                            )
                        }
                        is Change.CancellationReasonSelected -> {
                            // The position indexes the fetched reasons; for reasons ["A", "B"],
                            // position 1 selects "B", so the position must lie within that list.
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
        // Errors are turned into Failure changes so that one failed request does not end the
        // action stream; concurrent fetches are not cancelled by flatMapSingle.
        perform<Action.FetchInitialData> {
            flatMapSingle { action ->
                getInitialCancelRideDataAction(
                    rideId = action.rideId
                )
                    .map { Change.FetchInitialData.Success(it) as Change }
                    .onErrorReturn { Change.FetchInitialData.Failure(it) }
            }
        }

        perform<Action.CancelRide> {
            // The cancel call yields no value, so completion is mapped to the Success change.
            flatMapSingle { action ->
                cancelRideAction(
                    rideId = action.rideId,
                    token = action.token,
                    reason = action.cancellationReason
                )
                    .toSingleDefault<Change>(Change.CancelRide.Success)
                    .onErrorReturn { Change.CancelRide.Failure(it) }
            }
        }

        // Hands the message to errorConsumer without producing a change.
        watch<Action.DisplayError> { action ->
            errorConsumer.accept(action.message)
        }
    }
}

/**
 * Label under which this state machine's logging is written.
 */
private const val TAG = "CancelRide"
