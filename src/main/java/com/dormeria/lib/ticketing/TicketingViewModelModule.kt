/*
 * Holds the ticket captured at construction and combines it with the injected load action to build
 * the default ticketing view model.
 */
package com.dormeria.lib.ticketing

import com.dormeria.lib.ticketing.action.LoadTicketAction
import com.dormeria.lib.ticketing.model.Ticket
import dagger.Module
import dagger.Provides

@Module
internal class TicketingViewModelModule(private val ticket: Ticket) {

    @Provides
    @JvmName("providesTicketingViewModel\$lib_ticketing_release")
    internal fun providesTicketingViewModel(loadTicketAction: LoadTicketAction): TicketingViewModel =
        DefaultTicketingViewModel(ticket, loadTicketAction)
}
