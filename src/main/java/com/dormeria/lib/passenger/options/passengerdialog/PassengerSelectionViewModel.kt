/*
 * Keeps the passenger dialog's state in a Knot. Listener callbacks turn taps and name edits into
 * Change values, and the reducer in createKnot folds each Change into a new State. The view
 * model's streams are all derived from knot.state. The item lists and names are read once as
 * Singles to fill the screen, while name-field visibility, confirm enablement and the current
 * Passenger selection keep updating. buildSelection turns the items and names into the resulting
 * Passenger.
 */
package com.dormeria.lib.passenger.options.passengerdialog

import androidx.lifecycle.ViewModel
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.lib.knot.enableLogging
import de.halfbit.knot.Knot
import de.halfbit.knot.knot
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
        firstName = initialFirstName,
        lastName = initialLastName,
        userShouldEnterNameIfNoPublicTransportTicket = userShouldEnterNameIfNoPublicTransportTicket
    )

    /**
     * firstOrError makes this resolve with the passenger items of the first state the knot emits,
     * so it is a one-time snapshot for filling the list and does not follow later selection
     * changes.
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

    val firstName: Single<String> = knot.state
        .map { state -> state.firstName.orEmpty() }
        .distinctUntilChanged()
        .firstOrError()

    val lastName: Single<String> = knot.state
        .map { state -> state.lastName.orEmpty() }
        .distinctUntilChanged()
        .firstOrError()

    val currentSelection: Observable<Passenger> = knot.state
        .map { state -> state.items.buildSelection(state.firstName, state.lastName) }

    val confirmEnabled: Observable<Boolean> = knot.state
        .map { state ->
            if (state.showNameInputFields) {
                !state.firstName.isNullOrBlank() && !state.lastName.isNullOrBlank()
            } else {
                true
            }
        }

    /**
     * position indexes the full item list, options included, because the reducer looks it up in
     * state.items.
     */
    override fun onPassengerClicked(position: Int) {
        knot.change.accept(Change.OnPassengerTypeClicked(position = position))
    }

    override fun onPassengerOptionClicked(option: Item.Option, checked: Boolean) {
        knot.change.accept(Change.OnPassengerOptionClicked(type = option.type, checked = checked))
    }

    override fun onFirstNameEntered(name: String) {
        knot.change.accept(Change.OnFirstNameEntered(name))
    }

    override fun onLastNameEntered(name: String) {
        knot.change.accept(Change.OnLastNameEntered(name))
    }
}

internal fun createKnot(
    initialItems: List<Item>,
    firstName: String?,
    lastName: String?,
    userShouldEnterNameIfNoPublicTransportTicket: Boolean
) = knot<State, Change, Unit> {
    enableLogging("PassengerSelectionDialog")

    state {
        // The fields start visible only when the constraint asks for names and some public
        // transport ticket option is unchecked.
        val showNameInputFields = userShouldEnterNameIfNoPublicTransportTicket
            && initialItems.any { it.isPublicTransportTicketAndNotSelected() }
        initial = State(
            initialItems,
            showNameInputFields,
            firstName,
            lastName
        )
    }

    changes {
        reduce { change ->
            when (change) {
                is Change.OnPassengerTypeClicked -> {
                    // The position indexes all items, so a value outside the list throws.
                    // Passengers are matched by equality: each one equal to the clicked item
                    // becomes selected and every other is cleared, e.g. clicking B in [A selected,
                    // B] yields [A cleared, B selected].
                    val changedItem = this.items[change.position]
                    val items = this.items.map {
                        if (it is Item.Passenger) {
                            it.copy(selected = it == changedItem)
                        } else {
                            it
                        }
                    }
                    this.copy(items = items).only
                }

                is Change.OnPassengerOptionClicked -> {
                    val items = this.items.map {
                        if (it is Item.Option && it.type == change.type) {
                            it.copy(checked = change.checked)
                        } else {
                            it
                        }
                    }
                    // Only the ticket option changes visibility: unchecking it shows the name
                    // fields when names are required, and checking it hides them. Typed names stay
                    // in state either way.
                    if (change.type == Item.PassengerOption.PublicTransportTicket) {
                        val showNameInputFields = userShouldEnterNameIfNoPublicTransportTicket
                                && change.isPublicTransportTicketAndNotSelected()
                        this.copy(
                            items = items,
                            showNameInputFields = showNameInputFields
                        ).only
                    } else {
                        this.copy(items = items).only
                    }
                }

                is Change.OnFirstNameEntered -> this.copy(firstName = change.name).only
                is Change.OnLastNameEntered -> this.copy(lastName = change.name).only
            }
        }
    }
}

internal fun List<Item>.buildSelection(firstName: String?, lastName: String?): Passenger {
    val passengers = this.filterIsInstance<Item.Passenger>()
    // The type comes from the selected passenger, or else from the first one; an option missing
    // from the list reads as false.
    val type = passengers.firstSelectedOrFirst().type
    val wheelchair = this.isChecked(Item.PassengerOption.Wheelchair)
    val walker = this.isChecked(Item.PassengerOption.Walker)
    val bahncard = this.isChecked(Item.PassengerOption.Bahncard)
    val publicTransportTicket = this.isChecked(Item.PassengerOption.PublicTransportTicket)
    val bluebadge = this.isChecked(Item.PassengerOption.Bluebadge)
    val publicTransportTicketChecked = this.isChecked(Item.PassengerOption.PublicTransportTicket)
    val name = passengerNameOrNull(
        publicTransportTicketChecked = publicTransportTicketChecked,
        firstName = firstName,
        lastName = lastName
    )
    return Passenger(
        name = name,
        type = type,
        wheelchair = wheelchair,
        bahncard = bahncard,
        walker = walker,
        publicTransportTicket = publicTransportTicket,
        bluebadge = bluebadge
    )
}

/**
 * Returns a name only when both parts are non-blank and the ticket is unchecked:
 * ('Ann','Lee',false) gives a name, while ('Ann','Lee',true) or ('Ann',' ',false) gives null.
 */
fun passengerNameOrNull(
    publicTransportTicketChecked: Boolean,
    firstName: String?,
    lastName: String?
) =
    if (firstName.isNullOrBlank().not()
        && lastName.isNullOrBlank().not()
        && publicTransportTicketChecked.not()
    ) {
        Passenger.Name(firstName!!, lastName!!)
    } else {
        null
    }

// Only the first option of the given type counts.
private fun List<Item>.isChecked(type: Item.PassengerOption) =
    filterIsInstance<Item.Option>().firstOrNull { it.type == type }?.checked == true

/**
 * Falls back to a selected copy of the first passenger. An empty list makes first() throw
 * NoSuchElementException, so at least one passenger item is required.
 */
private fun List<Item.Passenger>.firstSelectedOrFirst() =
    firstOrNull { it.selected } ?: first().copy(selected = true)

private fun Item.isPublicTransportTicketAndNotSelected() =
    this is Item.Option &&
        this.type == Item.PassengerOption.PublicTransportTicket &&
        this.checked.not()

/**
 * Same test as the Item version, but read from the click event, because the new checked value
 * arrives with the change.
 */
private fun Change.OnPassengerOptionClicked.isPublicTransportTicketAndNotSelected() =
    this.type == Item.PassengerOption.PublicTransportTicket &&
        this.checked.not()
