/*
 * Creates the view model by building a fresh Dagger component per request from the shared static
 * instance and the ticket.
 */
package com.dormeria.lib.ticketing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dormeria.lib.ticketing.model.Ticket

internal class TicketingViewModelFactory(
    private val ticket: Ticket
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // modelClass is not consulted; the component's ticketing view model is cast to the
        // requested type.
        @Suppress("UNCHECKED_CAST")
        return DaggerTicketingViewModelComponent.builder()
            .ticketingComponent(TicketingComponent.instance)
            .ticketingViewModelModule(TicketingViewModelModule(ticket))
            .build()
            .ticketingViewModel() as T
    }
}
