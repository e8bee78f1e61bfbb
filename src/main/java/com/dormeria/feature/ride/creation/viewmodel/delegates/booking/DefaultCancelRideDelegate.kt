/*
 * Cancels a ride through a composite knot: a CancelRide action calls cancelRideAction, whose
 * result becomes a private Change that the reducers apply to State. On success, a Starting state
 * emits NavigateBack, while a Ready state steps back or unconfirms its steps. On failure, a Ready
 * state queues the optional user message for the snackbar and resets the booking operation to
 * Offer. Nothing here takes effect until registerPrime is called on the knot.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates.booking

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.CancelRideAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.previous
import com.dormeria.feature.ride.creation.utils.unconfirmAll
import com.dormeria.feature.ride.creation.utils.updateBookingOperation
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.textref.TextRef
import de.halfbit.knot.CompositeKnot
import javax.inject.Inject

/**
 * Default implementation of the [CancelRideDelegate].
 */
@RideCreationScope
internal class DefaultCancelRideDelegate @Inject constructor(
    private val cancelRideAction: CancelRideAction,
    private val snackbarEventQueue: EventQueue<TextRef>,
) : CancelRideDelegate, PrimeRegistrar<State> {

    private sealed class Change {
        object CancelRide : Change() {
            /**
             * Success and Failure extend Change directly and only sit inside CancelRide's scope;
             * no reducer handles CancelRide itself.
             */
            object Success : Change()
            data class Failure(val userMessage: TextRef?) : Change()
        }
    }

    override fun registerPrime(knot: CompositeKnot<State>) = knot.registerPrime<Change, Action> {
        changes {
            reduce<Change.CancelRide.Success> {
                when (this) {
                    is State.Starting -> this + Action.NavigateBack
                    is State.Ready -> {
                        // go back one step, or unconfirm all steps if there is no previous one
                        val previousStep = step.previous()
                        // If the current step has a previous step, that one becomes current; if
                        // previous() returns null, the same step stays with everything
                        // unconfirmed.
                        copy(step = previousStep ?: step.unconfirmAll()).only
                    }
                }
            }
            // A Starting state ignores the failure, so no message is shown and the state stays as
            // it is.
            reduce<Change.CancelRide.Failure> { change ->
                when (this) {
                    is State.Starting -> this.only
                    is State.Ready -> {
                        // A null userMessage queues nothing, but the booking operation is still
                        // reset.
                        change.userMessage?.also(snackbarEventQueue::accept)
                        updateBookingOperation(BookingOperation.Offer).only
                    }
                }
            }
        }
        actions {
            perform<Action.CancelRide> {
                // switchMapSingle drops a pending cancel request when a new CancelRide arrives, so
                // only the latest result reaches the reducers.
                switchMapSingle { action ->
                    cancelRideAction(
                        rideId = action.rideId,
                        rideVersion = action.rideVersion,
                    ).map { result ->
                        when (result) {
                            is CancelRideAction.Result.Success ->
                                Change.CancelRide.Success

                            is CancelRideAction.Result.Failure ->
                                Change.CancelRide.Failure(userMessage = result.userMessage)
                        }
                    }
                }
            }
        }
    }
}
