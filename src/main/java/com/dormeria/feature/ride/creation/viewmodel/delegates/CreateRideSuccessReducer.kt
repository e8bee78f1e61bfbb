/*
 * Reduces a successful ride creation by saving the first passenger as the default through the
 * delegate and, if the current step is Options, moving to the Booking step with the options data,
 * map viewport and new ride id. Any other Ready step is left unchanged, and the Starting state is
 * treated as unexpected.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.DefaultOptionsDelegate.Change

import de.halfbit.knot.Effect
import de.halfbit.knot.PrimeBuilder

internal class CreateRideSuccessReducer(
    private val changes: PrimeBuilder.ChangesBuilder<State, Change, Action>,
    private val delegate: DefaultOptionsDelegate
) : (State, Change.CreateRide.Success) -> Effect<State, Action> {

    override fun invoke(state: State, change: Change.CreateRide.Success): Effect<State, Action> {
        return with(changes) {
            when (state) {
                is State.Starting -> state.unexpected(change)
                is State.Ready -> {
                    // first() throws on an empty list, so a success change must carry at least one
                    // passenger, and with passengers [A, B] only A is saved.
                    val passenger = change.passengers.first()
                    val constraints = (state.step as? Step.Options)?.constraints
                    // The save runs for every Ready step, and outside Options the constraints
                    // passed are null.
                    delegate.saveDefaultPassengerAction(passenger, constraints)

                    val newState =
                        if (state.step is Step.Options) {
                            // Inside with(state.step), this.constraints names the step's property,
                            // because the nullable local constraints above shadows it.
                            val bookingOptionsData = with(state.step) {
                                Step.Booking.OptionsData(
                                    bookingTime = bookingTime,
                                    origin = origin,
                                    destination = destination,
                                    options = options,
                                    constraints = this.constraints,
                                    originArea = originArea,
                                    destinationArea = destinationArea,
                                    locationZoom = locationZoom
                                )
                            }
                            state.copy(
                                step = Step.Booking(bookingOptionsData, state.step.mapViewport, change.rideId)
                            ).only
                        } else state.only
                    newState
                }
            }
        }
    }
}
