/*
 * Turns a create-ride request on the options step into a state update, and possibly a CreateRide
 * action. The creatingRide flag acts as a guard: the first request sets it and emits the action.
 * Requests made while the flag is still true emit nothing. OutstandingPaymentsErrorReducer clears
 * the flag again.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class CreateRideStep(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
) : (State.Ready, Step.Options) -> Effect<State, Action> {
    override fun invoke(
        ready: State.Ready,
        step: Step.Options,
    ): Effect<State, Action> {
        // No new request while a ride is already being created.
        val action = if (step.creatingRide) {
            null
        } else {
            Action.CreateRide(
                ready.product.id,
                step.bookingTime,
                step.origin,
                step.destination,
                step.options,
            )
        }

        // The flag is set to true in both branches, so an already-creating step is returned
        // unchanged. A null action on the plus operator yields the state with no action to run.
        return with(changes) {
            ready.copy(
                step = step.copy(creatingRide = true),
            ) + action
        }
    }
}
