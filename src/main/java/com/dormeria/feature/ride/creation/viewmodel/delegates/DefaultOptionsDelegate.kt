/*
 * Drives the options step of ride creation by deriving display streams from the shared
 * CompositeKnot state and turning UI callbacks into Change values sent to that knot. The display
 * streams start from readyState, narrow to the Options step where needed, map through the mapper
 * classes and drop repeats with distinctUntilChanged. registerPrime hands this delegate to
 * ChangesBuilderBlock and ActionsBuilderBlock, which can reach requireOptionsStep, the internal
 * actions, the event queues and editPassengersSubject. Until registerPrime runs, the Change values
 * sent by the callbacks have no registered handlers here.
 */
package com.dormeria.feature.ride.creation.viewmodel.delegates

import com.dormeria.domain.ride.models.BookingTime
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.feature.ride.creation.RideCreationScope
import com.dormeria.feature.ride.creation.actions.CreateRideAction
import com.dormeria.feature.ride.creation.actions.FormatBookingTimeAction
import com.dormeria.feature.ride.creation.actions.SaveDefaultPassengerAction
import com.dormeria.feature.ride.creation.domain.BookingOptions
import com.dormeria.feature.ride.creation.domain.Location
import com.dormeria.feature.ride.creation.domain.State
import com.dormeria.feature.ride.creation.domain.Step
import com.dormeria.feature.ride.creation.utils.getBookingTime
import com.dormeria.lib.event.EventQueue
import com.dormeria.lib.knot.PrimeRegistrar
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.utils.extensions.mapNotNull
import de.halfbit.knot.CompositeKnot
import de.halfbit.knot.Effect
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

@RideCreationScope
internal class DefaultOptionsDelegate @Inject constructor(
    private val knot: CompositeKnot<State>,
    internal val createRideAction: CreateRideAction,
    internal val saveDefaultPassengerAction: SaveDefaultPassengerAction,
    private val formatBookingTimeAction: FormatBookingTimeAction,
    internal val navigationEvents: EventQueue<Destination>,
    internal val snackbarEventQueue: EventQueue<TextRef>,
) : OptionsDelegate, PrimeRegistrar<State> {

    /**
     * ofType drops State.Starting, so every stream below stays silent until the knot reaches
     * Ready.
     */
    private val readyState: Observable<State.Ready> = knot.state.ofType()

    /**
     * Emits only while the Ready step is Options; other steps produce no emission, so subscribers
     * get nothing new rather than an empty value.
     */
    private val optionsStep: Observable<Step.Options> = readyState
        .map(State.Ready::step)
        .ofType()

    override val originText: Observable<String> = optionsStep
        .map(OriginLocationNameMapper())
        .distinctUntilChanged()

    override val destinationText: Observable<String> = optionsStep
        .map(DestinationLocationNameMapper())
        .distinctUntilChanged()

    /**
     * Built on readyState rather than optionsStep, so any step whose getBookingTime returns
     * non-null yields text, formatted in the product's timezone; null times are skipped by
     * mapNotNull.
     */
    override val timeText: Observable<TextRef> = readyState
        .mapNotNull { readyState: State.Ready ->
            readyState.step.getBookingTime()?.let { bookingTime ->
                formatBookingTimeAction(
                    bookingTime,
                    readyState.product.timezone
                )
            }
        }
        .distinctUntilChanged()

    override val passengersText: Observable<TextRef> = optionsStep
        .map(PassengerCountTextMapper())
        .distinctUntilChanged()

    override val showMultiplePassengersIcon: Observable<Boolean> = optionsStep
        .map(MultiplePassengersMapper())
        .distinctUntilChanged()

    override val extraSpaceChecked: Observable<Boolean> = optionsStep
        .map(ExtraSpaceMapper())
        .distinctUntilChanged()

    /**
     * Synchronous snapshot taken with blockingFirst, so it waits for the knot's first state and
     * never updates afterwards. It is true only for a Ready state in the Options step with
     * maxStorageSpaces above zero; a value of 0 or missing constraints gives false.
     */
    override val extraSpaceVisible: Boolean
        get() = (knot.state.blockingFirst() as? State.Ready)?.step
            ?.let { it as? Step.Options }
            ?.constraints?.maxStorageSpaces
            ?.let { it > 0 }
            ?: false

    /**
     * Internal so the builder blocks can push into it; a PublishSubject delivers only to observers
     * subscribed at emission time.
     */
    internal val editPassengersSubject: PublishSubject<EditPassengersArguments> = PublishSubject.create()
    override val actionEditPassengers: Observable<EditPassengersArguments> = editPassengersSubject

    override fun registerPrime(knot: CompositeKnot<State>) {
        knot.registerPrime<Change, Action> {
            changes(ChangesBuilderBlock(this@DefaultOptionsDelegate))
            actions(ActionsBuilderBlock(this@DefaultOptionsDelegate))
        }
    }

    /**
     * Guard for the change handlers: runs block only in a Ready state whose step is Options,
     * otherwise error throws IllegalStateException naming the change and state.
     */
    internal fun requireOptionsStep(
        state: State,
        change: Change,
        block: (State.Ready, Step.Options) -> Effect<State, Action>
    ): Effect<State, Action> = when (state) {
        is State.Starting -> error("Unexpected $change in $state")
        is State.Ready -> when (val step = state.step) {
            is Step.Options -> block(state, step)
            else -> error("Unexpected $change in $state")
        }
    }

    /**
     * The callbacks only enqueue a Change; the actual state transition happens in the handlers
     * registered through registerPrime.
     */
    override fun onTimeClicked() = knot.change.accept(Change.GoToTime)
    override fun onPassengersClicked() = knot.change.accept(Change.GoToEditPassengers)

    override fun onOriginClicked() = knot.change.accept(Change.GoToOrigin)
    override fun onDestinationClicked() = knot.change.accept(Change.GoToDestination)

    override fun onExtraSpaceChanged(enabled: Boolean) =
        knot.change.accept(Change.ToggleExtraSpace(enabled))

    override fun onConfirmClicked() = knot.change.accept(Change.CreateRide)
    override fun onPassengersUpdated(passengers: List<Passenger>) =
        knot.change.accept(Change.UpdatePassengers(passengers))

    internal sealed class Change {

        object GoToTime : Change()
        object GoToOrigin : Change()
        object GoToDestination : Change()
        object GoToEditPassengers : Change()
        data class ToggleExtraSpace(val enabled: Boolean) : Change()
        data class UpdatePassengers(val passengers: List<Passenger>) : Change()

        // The nested Success, OutstandingPaymentsError and Error extend Change directly; they
        // report the outcomes of ride creation back to the knot.
        object CreateRide : Change() {

            data class Success(val rideId: String, val passengers: List<Passenger>) : Change()
            object OutstandingPaymentsError : Change()
            data class Error(val message: TextRef) : Change()
        }
    }

    internal sealed class Action {

        /**
         * Carries the values needed to create a ride, including product, time, both addresses and
         * options, for the action handler.
         */
        data class CreateRide(
            val productId: String,
            val bookingTime: BookingTime,
            val origin: Location.Address,
            val destination: Location.Address,
            val options: BookingOptions
        ) : Action()
    }
}
