/*
 * The contract the fragment binds to: a one-shot content event that chooses how the ticket is
 * shown, plus a loading state.
 */
package com.dormeria.lib.ticketing

import com.dormeria.lib.event.Consumable
import com.dormeria.ui.screens.AutoDisposingViewModel
import io.reactivex.Observable
import io.reactivex.Single

abstract class TicketingViewModel : AutoDisposingViewModel() {

    abstract val content: Single<Consumable<Content>>

    abstract val isLoading: Observable<Boolean>
}
