/*
 * Handles the ride-creation back button through a shared knot state. Clicks enter as a private
 * change. The reducer that registerPrime installs then steps back, starts cancelling a booking, or
 * emits NavigateBack, and that action surfaces as an event on actionNavigateBack. Button
 * visibility follows the current step.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.previous
import com.dormeria.feature.ride.creation.utils.updateBookingOperation
import com.dormeria.feature.ride.creation.viewmodel.Action
import com.dormeria.feature.ride.creation.viewmodel.delegates.booking.BookingOperation
import com.dormeria.lib.event.EventPublisher
import com.dormeria.lib.knot.PrimeRegistrar
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import javax.inject.Inject

@RideCreationScope
internal class DefaultBackButtonDelegate @Inject constructor(
    private val knot: CompositeKnot<State>
) : BackButtonClickDelegate, BackButtonVisibilityDelegate, NavigateBackDelegate, PrimeRegistrar<State> {
    /**
     * Hidden while Starting and on a step whose previous() is null; distinctUntilChanged
     * suppresses repeated values.
     */
    override val backButtonVisible: Observable<Boolean> =
        knot.state.map { state ->
            when (state) {
                is State.Starting -> false
                is State.Ready -> state.step.previous() != null
            }
        }.distinctUntilChanged()

    /**
     * The NavigateBack performer below is the only code that publishes here.
     */
    private val navigateBackEvents = EventPublisher.create<Unit>()
    override val actionNavigateBack: Observable<Unit> = navigateBackEvents.events.map { it }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action>(
            block = {
                changes {
                    reduce<Change.BackButtonClicked> {
                        // With no step to return to (Starting, or a Ready step with no previous
                        // one), the state stays as it is and the screen is asked to navigate back.
                        when (this) {
                            is State.Starting ->
                                plus(Action.NavigateBack)
                            is State.Ready ->
                                step.previous()?.let {
                                    // A booking step that has info is not left on back: the ride
                                    // is cancelled instead and the step stays Booking.
                                    if (step is Step.Booking && step.info != null) {
                                        if (step.info.bookingOperation is BookingOperation.Cancelling) {
                                            // Back button no longer possible once Cancelling is started
                                            only
                                        } else {
                                            // Setting Cancelling blocks further back clicks;
                                            // CancelRide takes the ride id and the version from
                                            // the booking info.
                                            updateBookingOperation(BookingOperation.Cancelling) +
                                                Action.CancelRide(
                                                    rideId = step.rideId,
                                                    rideVersion = step.info.rideData.rideVersion
                                                )
                                        }
                                    } else {
                                        // Any other step with a predecessor moves to it without
                                        // emitting an action.
                                        copy(step = it).only
                                    }
                                } ?: plus(Action.NavigateBack)
                        }
                    }
                }
                actions {
                    perform<Action.NavigateBack> {
                        // Each NavigateBack publishes one Unit, and switching to never() means the
                        // action feeds no change back into the knot.
                        doOnNext { navigateBackEvents.accept(Unit) }.switchMap {
                            Observable.never<Change>()
                        }
                    }
                }
            }
        )
    }

    override fun onBackButtonClicked() {
        knot.change.accept(Change.BackButtonClicked)
    }

    private sealed class Change {
        object BackButtonClicked : Change()
    }
}
