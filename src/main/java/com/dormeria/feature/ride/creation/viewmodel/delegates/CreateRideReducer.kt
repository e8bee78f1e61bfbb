/*
 * Handles the create-ride change by passing the current state, the change and a fresh
 * CreateRideStep to the delegate's requireOptionsStep. The step takes a ready state and an options
 * step, so the create-ride logic only runs with those two values.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class CreateRideReducer(
    private val delegate: DefaultOptionsDelegate,
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
) : (State, Change.CreateRide) -> Effect<State, Action> {
    override fun invoke(
        state: State,
        change: Change.CreateRide,
    ): Effect<State, Action> = delegate.requireOptionsStep(state, change, CreateRideStep(changes))
}
