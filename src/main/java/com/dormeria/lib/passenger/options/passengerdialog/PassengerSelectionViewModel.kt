package com.dormeria.lib.passenger.options.passengerdialog

import androidx.lifecycle.ViewModel
import com.dormeria.domain.ride.models.Passenger
import de.halfbit.knot.Knot
import io.reactivex.Observable
import io.reactivex.Single

internal class PassengerSelectionViewModel(
    initialItems: List<Item>,
    initialFirstName: String?,
    initialLastName: String?,
    userShouldEnterNameIfNoPublicTransportTicket: Boolean
) : ViewModel(),
    PassengerSelectionListener {

    private val knot: Knot<State, Change> = createKnot(
        initialItems = initialItems,
        initialFirstName = initialFirstName,
        initialLastName = initialLastName,
        initialShowNameInputFields = userShouldEnterNameIfNoPublicTransportTicket
    )

    /**
     * firstOrError takes only the first state, so this list shows the initial items and never
     * re-emits after clicks.
     */
    val passengerItems: Single<List<Item.Passenger>> = knot.state
        .map { state -> state.items.filterIsInstance<Item.Passenger>() }
        .distinctUntilChanged()
        .firstOrError()

    val optionItems: Single<List<Item.Option>> = knot.state
        .map { state -> state.items.filterIsInstance<Item.Option>() }
        .distinctUntilChanged()
        .firstOrError()

    val nameInputFieldsVisible: Observable<Boolean> = knot.state
        .map { state -> state.showNameInputFields }
        .distinctUntilChanged()

    /**
     * Read once from the first state. A null name becomes an empty string.
     */
    val firstName: Single<String> = knot.state
        .map { state -> state.firstName.orEmpty() }
        .distinctUntilChanged()
        .firstOrError()

    val lastName: Single<String> = knot.state
        .map { state -> state.lastName.orEmpty() }
        .distinctUntilChanged()
        .firstOrError()

    /**
     * Emits on every state, repeats included, because there is no distinctUntilChanged here.
     */
    val currentSelection: Observable<Passenger> = knot.state
        .map { state -> buildSelection(state.items, state.firstName, state.lastName) }

    /**
     * Confirm needs names only while the name fields are shown.
     */
    val confirmEnabled: Observable<Boolean> = knot.state
        .map { state ->
            if (state.showNameInputFields) {
                // Blank counts as missing, so a first name of " " keeps confirm disabled.
                !state.firstName.isNullOrBlank() && !state.lastName.isNullOrBlank()
            } else {
                true
            }
        }

    override fun onPassengerClicked(position: Int) {
        knot.change.accept(Change.OnPassengerTypeClicked(position = position))
    }

    override fun onPassengerOptionClicked(option: Item.Option, checked: Boolean) {
        knot.change.accept(Change.OnPassengerOptionClicked(type = option.type, enabled = checked))
    }

    override fun onFirstNameEntered(name: String) {
        knot.change.accept(Change.OnFirstNameEntered(name))
    }

    override fun onLastNameEntered(name: String) {
        knot.change.accept(Change.OnLastNameEntered(name))
    }
}
