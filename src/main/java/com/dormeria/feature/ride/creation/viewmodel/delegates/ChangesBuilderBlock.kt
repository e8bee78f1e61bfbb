/*
 * Registers one reducer per change type with the Knot changes builder, so each Change is turned
 * into a new State and optional Action by its own class. The builder itself is passed to every
 * reducer so they can use its only and unexpected helpers, and reducers that need the delegate
 * also receive it.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change

import de.halfbit.knot.PrimeBuilder

internal class ChangesBuilderBlock(private val delegate: DefaultOptionsDelegate) :
    (PrimeBuilder.ChangesBuilder<State, Change, Action>) -> Unit {
    override fun invoke(changes: PrimeBuilder.ChangesBuilder<State, Change, Action>) {
        changes.run {
            reduce<Change.GoToTime>(GoToTimeReducer(this))
            reduce<Change.GoToOrigin>(GoToOriginReducer(this))
            reduce<Change.GoToDestination>(GoToDestinationReducer(this))
            reduce<Change.GoToEditPassengers>(GoToEditPassengersReducer(delegate, this))
            reduce<Change.ToggleExtraSpace>(ToggleExtraSpaceReducer(this))
            reduce<Change.UpdatePassengers>(UpdatePassengersReducer(this))
            // The start of creation and its success, error and outstanding-payments outcomes each
            // get a separate reducer rather than one for the whole CreateRide family.
            reduce<Change.CreateRide>(CreateRideReducer(delegate, this))
            reduce<Change.CreateRide.Success>(CreateRideSuccessReducer(this, delegate))
            reduce<Change.CreateRide.Error>(CreateRideErrorReducer(this, delegate))
            reduce<Change.CreateRide.OutstandingPaymentsError>(OutstandingPaymentsErrorReducer(this, delegate))
        }
    }
}
