/*
 * Defines what a passenger-options screen observes and calls: Observable streams for state such as
 * list items, loading and add-button visibility, streams of one-off actions for errors, dialogs
 * and going back, and input methods for clicks, confirmation and passenger changes. The factory
 * picks a concrete subclass by ride type.
 */
package com.dormeria.lib.passenger.options

import androidx.fragment.app.Fragment
import com.dormeria.domain.ride.models.Passenger
import com.dormeria.lib.passenger.options.passengerdialog.PassengerDialogArguments
import com.dormeria.textref.TextRef
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import se.gustavkarlsson.koptional.Optional

abstract class PassengerOptionsViewModel : AutoDisposingViewModel() {
    abstract val passengersListItems: Observable<List<PassengerItem>>
    abstract val confirmationText: Observable<Optional<TextRef>>
    abstract val loadingVisible: Observable<Boolean>
    abstract val actionShowError: Observable<TextRef>
    abstract val actionShowCancellationDialog: Observable<TextRef>
    abstract val actionShowPassengerDialog: Observable<PassengerDialogArguments>
    /**
     * Unlike actionGoBack, this carries a passenger list back to the caller.
     */
    abstract val actionGoBackWithPassengers: Observable<List<Passenger>>
    abstract val actionGoBack: Observable<Unit>
    abstract val addButtonVisible: Observable<Boolean>

    abstract fun onAddPassengerClicked()
    abstract fun onConfirmed(hostFragment: Fragment)
    abstract fun addPassenger(passenger: Passenger)
    abstract fun onBackPressed()
    abstract fun replacePassenger(index: Int, modifiedPassenger: Passenger)
    abstract fun onClickEvent(clickEvent: ClickEvent)
}
