/*
 * Abstract view model for the card list. It exposes streams for the items, the loading flag and
 * the error text, and a Single that gives the add-card destination.
 */
package com.dormeria.ui.screens.payment.cards

import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.textref.TextRef
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single

abstract class CreditCardListViewModel : AutoDisposingViewModel() {
    abstract val creditCardItems: Observable<List<CreditCardItem>>
    abstract val isLoadingVisible: Observable<Boolean>
    abstract val error: Observable<TextRef>

    /**
     * Called when the add button is tapped.
     */
    abstract fun onAddCard()

    abstract val actionOpenAddCreditCardScreen: Single<Destination>
}
