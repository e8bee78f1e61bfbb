package com.dormeria.ui.screens.payment.paypal

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.ui.clickable.ClickEvent
import com.dormeria.ui.screens.AutoDisposingViewModel
import com.dormeria.utils.binding.Error
import io.reactivex.Observable

/**
 * Handles state of the Paypal List Screen
 * @property paypalItems - List of the Paypal Accounts
 * @property addButtonVisible - True if the button to add a new Paypal Account is visible
 */
internal abstract class PaypalListViewModel : AutoDisposingViewModel() {
    /**
     * Each emission replaces the whole list shown by the adapter.
     */
    abstract val paypalItems: Observable<List<PaypalItem>>

    abstract val loadingVisible: Observable<Boolean>

    abstract val addButtonVisible: Observable<Boolean>

    abstract val navigate: Observable<Destination>

    abstract val actionShowError: Observable<Error>

    /**
     * Called only after the user confirms the dialog; id is the one the adapter passed to it.
     */
    abstract fun onConfirmDeleteClicked(id: String)

    abstract fun onAddButtonClicked()

    /**
     * Receives clicks coming from shown errors.
     */
    abstract fun onClickEvent(clickEvent: ClickEvent)
}
