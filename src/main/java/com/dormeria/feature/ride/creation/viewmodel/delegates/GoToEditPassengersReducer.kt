/*
 * Handles the go-to-edit-passengers change by calling the delegate's requireOptionsStep with an
 * EditPassengersStep. That step needs a ready state and an options step. The same delegate is
 * passed on, so the step can reach the delegate's editPassengersSubject.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class GoToEditPassengersReducer(
    private val delegate: DefaultOptionsDelegate,
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
) : (State, Change.GoToEditPassengers) -> Effect<State, Action> {
    override fun invoke(
        state: State,
        change: Change.GoToEditPassengers,
    ): Effect<State, Action> = delegate.requireOptionsStep(state, change, EditPassengersStep(delegate, changes))
}
