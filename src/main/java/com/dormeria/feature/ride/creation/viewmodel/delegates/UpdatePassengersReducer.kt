/*
 * Applies a passenger update by passing the state, the change and an UpdatePassengersUpdate to
 * updateBookingOptions. It returns the updated state with no action. The options rewrite is left
 * to UpdatePassengersUpdate, so this class only ties the change to that function.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.utils.updateBookingOptions
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change
import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class UpdatePassengersReducer(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
) : (State, Change.UpdatePassengers) -> Effect<State, Action> {
    override fun invoke(
        state: State,
        change: Change.UpdatePassengers,
    ): Effect<State, Action> = with(changes) {
        state.updateBookingOptions(change, UpdatePassengersUpdate(change)).only
    }
}
