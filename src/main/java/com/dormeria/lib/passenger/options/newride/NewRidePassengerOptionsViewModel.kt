/*
 * Keeps the passenger list for a ride being created in a Knot store, starting from the passengers
 * passed in. Each UI callback becomes a Change, and the reducer applies it. Edits to the list
 * produce a new state, and the view observes that state as passenger items and as an add-button
 * flag. Dialog requests and the back action leave the state as it is and are pushed onto a subject
 * instead, which is split by type into separate action streams. The error, cancellation,
 * confirmation, loading and plain back outputs never emit here.
 */
package com.dormeria.lib.passenger.options.newride

import androidx.fragment.app.Fragment
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.knot.enableLogging
import com.dormeria.lib.passenger.options.BookingPassengerSignal
import com.dormeria.lib.passenger.options.BookingPassengerState
import com.dormeria.lib.passenger.options.PassengerItem
import com.dormeria.lib.passenger.options.PassengerOptionsViewModel
import com.dormeria.lib.passenger.options.PassengerSelectionClickEvent
import com.dormeria.lib.passenger.options.ReturnPassengers
import com.dormeria.lib.passenger.options.ShowPassengerDialog
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments
import com.dormeria.lib.passenger.options.toPassengerItems
import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import de.halfbit.knot.knot
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.subjects.PublishSubject
import se.gustavkarlsson.koptional.Optional

private const val TAG = "NewRidePassengerOptions"

internal class NewRidePassengerOptionsViewModel(
    private val constraints: BookingConstraints,
    private val initialPassengers: List<Passenger>
) :
    PassengerOptionsViewModel() {

    /**
     * Inputs to the reducer; every index is a position in the passenger list of the state current
     * when the change is reduced.
     */
    private sealed class Change {
        data class DeletePassenger(val index: Int) : Change()
        data class ReplacePassenger(val index: Int, val passenger: Passenger) : Change()
        data class AddPassenger(val passenger: Passenger) : Change()
        object ShowAddPassengerDialog : Change()
        data class ShowEditPassengerDialog(val index: Int) : Change()
        object GoBack : Change()
    }

    /**
     * Carries one-off effects out of the reducer; being a PublishSubject, it does not replay, so a
     * signal sent while nothing is subscribed is lost.
     */
    private val signal = PublishSubject.create<BookingPassengerSignal>()
    private val knot = knot<BookingPassengerState, Change, Unit> {

        enableLogging(TAG)

        state {
            initial = BookingPassengerState(passengers = initialPassengers)
        }

        changes {
            reduce { change ->
                when (change) {
                    is Change.AddPassenger -> {
                        val passengers =
                            this.passengers + change.passenger
                        copy(passengers = passengers).only
                    }

                    is Change.DeletePassenger -> {
                        val passengers =
                            this.passengers.filterIndexed { index, _ ->
                                index != change.index
                            }
                        copy(passengers = passengers).only
                    }

                    // Sends the current list outward without changing state;
                    // actionGoBackWithPassengers delivers it to the screen.
                    Change.GoBack -> {
                        signal.onNext(
                            ReturnPassengers(
                                passengers = this.passengers
                            )
                        )
                        only
                    }

                    is Change.ReplacePassenger -> {
                        // mapIndexed keeps the list size, so this swaps one entry in place; an
                        // index outside the list matches nothing and the list is returned
                        // unchanged.
                        val passengers =
                            this.passengers.mapIndexed { index, passenger ->
                                when (index) {
                                    change.index -> change.passenger
                                    else -> passenger
                                }
                            }
                        copy(passengers = passengers).only
                    }

                    Change.ShowAddPassengerDialog -> {
                        signal.onNext(
                            ShowPassengerDialog(
                                PassengerDialogArguments.Add(
                                    constraints
                                )
                            )
                        )
                        only
                    }

                    is Change.ShowEditPassengerDialog -> {
                        // Unlike delete and replace, this reads the passenger by index and
                        // therefore needs the index to be inside the current list.
                        signal.onNext(
                            ShowPassengerDialog(
                                PassengerDialogArguments.Edit(
                                    constraints = constraints,
                                    passenger = this.passengers[change.index],
                                    index = change.index
                                )
                            )
                        )
                        only
                    }
                }
            }
        }
    }

    /**
     * distinctUntilChanged keeps an identical list of items from being pushed to the view again.
     */
    override val passengersListItems: Observable<List<PassengerItem>> =
        knot.state.map { state ->
            state.passengers.toPassengerItems()
        }.distinctUntilChanged()

    /**
     * The reducer does not cap AddPassenger, so hiding this button is the shown limit, e.g. with
     * maxPassengers 4, three passengers give true and a fourth gives false.
     */
    override val addButtonVisible: Observable<Boolean> = knot.state
        .map { state -> state.passengers.size < constraints.maxPassengers }
        .distinctUntilChanged()

    /**
     * Only ShowPassengerDialog signals pass the type filter; ReturnPassengers signals go to
     * actionGoBackWithPassengers.
     */
    override val actionShowPassengerDialog: Observable<PassengerDialogArguments> =
        signal.ofType<ShowPassengerDialog>()
            .map(ShowPassengerDialog::dialogArguments)

    override val actionShowError: Observable<TextRef> = Observable.never()

    override val actionShowCancellationDialog: Observable<TextRef> = Observable.never()

    override fun onClickEvent(clickEvent: ClickEvent) {
        // Used as a statement, this when ignores click events of any other type.
        when (clickEvent) {
            is PassengerSelectionClickEvent.Delete ->
                knot.change.accept(Change.DeletePassenger(clickEvent.index))
            is PassengerSelectionClickEvent.Edit ->
                knot.change.accept(Change.ShowEditPassengerDialog(clickEvent.index))
        }
    }

    override fun replacePassenger(index: Int, modifiedPassenger: Passenger) =
        knot.change.accept(Change.ReplacePassenger(index, modifiedPassenger))

    override fun addPassenger(passenger: Passenger) = knot.change.accept(
        Change.AddPassenger(
            passenger = passenger
        )
    )

    override fun onAddPassengerClicked() = knot.change.accept(Change.ShowAddPassengerDialog)

    override fun onBackPressed() = knot.change.accept(Change.GoBack)

    /**
     * Confirmation has no effect on this screen; leaving goes through onBackPressed, which returns
     * the edited list.
     */
    override fun onConfirmed(hostFragment: Fragment) = Unit

    override val actionGoBackWithPassengers: Observable<List<Passenger>> =
        signal.ofType<ReturnPassengers>()
            .map(ReturnPassengers::passengers)

    override val actionGoBack: Observable<Unit> = Observable.never()

    override val confirmationText: Observable<Optional<TextRef>> = Observable.never()

    override val loadingVisible: Observable<Boolean> = Observable.never()
}
