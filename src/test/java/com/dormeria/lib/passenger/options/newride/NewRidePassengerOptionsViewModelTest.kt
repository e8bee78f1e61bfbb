/*
 * Creates the new-ride passenger view model with one adult and a limit of two passengers. It
 * subscribes to the add-button visibility, the passenger dialog and the go-back streams, then adds
 * a child, deletes the first entry and presses back.
 */
package com.dormeria.lib.passenger.options.newride

import com.dormeria.domain.ride.models.Passenger
import com.dormeria.domain.ride.models.PassengerType
import com.dormeria.domain.ride.models.creation.BookingConstraints
import com.dormeria.lib.passenger.options.PassengerSelectionClickEvent
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments
import org.junit.Assert.assertEquals
import org.junit.Test

/** Passengers of a new ride: the limit hides the add button; back hands the list on. */
class NewRidePassengerOptionsViewModelTest {

    private val adult = Passenger(null, PassengerType.ADULT, false, false, false, false, false)
    private val child = adult.copy(type = PassengerType.CHILD)
    /**
     * Only adults and children are allowed, with at most two passengers; the other limits and
     * supports play no part in this test.
     */
    private val constraints = BookingConstraints(
        listOf(PassengerType.ADULT, PassengerType.CHILD), maxPassengers = 2, maxWheelchairs = 1, maxWalkers = 1,
        maxStorageSpaces = 0, bahncardSupported = false, bluebadgeSupported = false,
        publicTransportTicketSupported = false, userShouldEnterNameIfNoPublicTransportTicket = false
    )

    @Test
    fun addButtonHidesAtTheLimitAndBackReturnsTheEditedList() {
        val viewModel = NewRidePassengerOptionsViewModel(constraints, listOf(adult))
        val addVisible = viewModel.addButtonVisible.test()
        val dialogs = viewModel.actionShowPassengerDialog.test()
        val returned = viewModel.actionGoBackWithPassengers.test()

        viewModel.onAddPassengerClicked()
        // The add click only asks for the dialog; the passenger is actually added by addPassenger,
        // as the dialog would do.
        viewModel.addPassenger(child)
        viewModel.onClickEvent(PassengerSelectionClickEvent.Delete(0))
        viewModel.onBackPressed()

        // One passenger shows the button. Adding the child reaches maxPassengers = 2 and hides it,
        // and the delete drops back to one and shows it again.
        addVisible.assertValues(true, false, true)
        assertEquals(listOf(PassengerDialogArguments.Add(constraints)), dialogs.values())
        // Delete(0) removed the adult, so back returns only the child.
        returned.assertValue(listOf(child))
    }
}
