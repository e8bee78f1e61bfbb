/*
 * Drives the time-selection part of ride creation on top of a shared CompositeKnot of State.
 * Observables derived from Ready states tell the view which booking buttons to show and whether
 * they are enabled, while the click handlers feed Change values into the knot. Those changes are
 * handled only by the reducers and the action watcher added in registerPrime, so that call must
 * happen before clicks are sent. Opening the picker flows from Change.ShowTimePicker to
 * Action.ShowTimePicker to a built TimePickerConfig published on actionShowTimePicker. Confirming
 * a time writes it into the Time step.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.api.models.ApiProduct
import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.ConfigureTimePickerAction
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.confirmed
import com.dormeria.feature.ride.creation.utils.getBookingTime
import com.dormeria.feature.ride.creation.utils.isVerifying
import com.dormeria.lib.event.EventPublisher
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.time.picker.TimePickerConfig
import de.halfbit.knot.CompositeKnot
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

@RideCreationScope
internal class DefaultTimeSelectionDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    private val configureTimePickerAction: ConfigureTimePickerAction
) : TimeSelectionDelegate, PrimeRegistrar<State> {

    /**
     * Maps the product's two flags to a button set: for example, adHocBookable true and
     * prebookable false gives AdHocOnly. If both flags are false, error throws inside map and the
     * stream ends with an error. distinctUntilChanged stops unrelated state updates from
     * re-emitting the same set.
     */
    override val timeSelectionButtonsToShow: Observable<TimeSelectionType> =
        knot.state
            .ofType<State.Ready>()
            .map { state ->
                when {
                    state.product.adHocBookable && state.product.prebookable -> TimeSelectionType.AdHocAndPreBook
                    state.product.prebookable -> TimeSelectionType.PreBookOnly
                    state.product.adHocBookable -> TimeSelectionType.AdHocOnly
                    else -> error("Unsupported time selection state: adHocBookable: ${state.product.adHocBookable}, preBookable: ${state.product.prebookable}")
                }
            }
            .distinctUntilChanged()

    // Buttons are disabled while the current step is being verified
    override val buttonsEnabled: Observable<Boolean> =
        knot.state
            .ofType<State.Ready>()
            .map { !it.step.isVerifying() }
            .distinctUntilChanged()

    /**
     * Picker requests travel as one-off events here rather than in State, so each handled request
     * produces one emission for observers of actionShowTimePicker.
     */
    private val timePickerEvents = EventPublisher.create<TimePickerConfig>()

    override val actionShowTimePicker: Observable<TimePickerConfig> = timePickerEvents.events.map { it }

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime {

            changes {
                // Only a Ready state whose step is Step.Time takes the confirmed time. Any other
                // state or step goes to unexpected. The result uses .only, so no action follows.
                reduce<Change.ConfirmTime> { change ->
                    when (val state = this) {
                        is State.Ready -> {
                            when (state.step) {
                                is Step.Time -> state.copy(
                                    step = state.step.copy(bookingTime = change.bookingTime.confirmed())
                                ).only
                                else -> state.unexpected(change)
                            }
                        }
                        else -> state.unexpected(change)
                    }
                }

                reduce<Change.ShowTimePicker> { change ->
                    when (val state = this) {
                        is State.Ready -> {
                            // Leaves the state unchanged and schedules the action. The action
                            // carries the product and the current booking time, which may be null.
                            state + Action.ShowTimePicker(
                                product = state.product,
                                currentBookingTime = state.step.getBookingTime()
                            )
                        }
                        else -> state.unexpected(change)
                    }
                }
            }

            actions {
                // Builds the picker config through configureTimePickerAction, passing the current
                // booking time as the previous one, then publishes it to the event stream.
                watch<Action.ShowTimePicker> { action ->
                    val config = configureTimePickerAction.invoke(
                        product = action.product,
                        previousBookingTime = action.currentBookingTime
                    )
                    timePickerEvents.accept(config)
                }
            }

        }
    }

    override fun onPreBookingButtonClicked() {
        knot.change.accept(Change.ShowTimePicker)
    }

    override fun onAdHocConfirmed() {
        // An ad hoc booking confirms DepartNow through the same ConfirmTime reducer used for a
        // picked time.
        knot.change.accept(Change.ConfirmTime(BookingTime.DepartNow))
    }

    override fun onPreBookingTimeConfirmed(bookingTime: BookingTime) {
        knot.change.accept(Change.ConfirmTime(bookingTime))
    }

    /**
     * These change and action types are private, so these transitions can only be triggered
     * through this delegate's handlers.
     */
    private sealed class Change {
        object ShowTimePicker : Change()
        data class ConfirmTime(val bookingTime: BookingTime) : Change()
    }

    private sealed class Action {
        data class ShowTimePicker(
            val product: ApiProduct,
            val currentBookingTime: BookingTime?
        ) : Action()
    }

}
