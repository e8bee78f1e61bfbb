/*
 * Builds the options sheet shown for several Tickeos tickets, adding one passenger option per
 * ticket in list order, each sharing the same ticket set.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.domain.ride.models.TicketData
import com.dormeria.ui.widgets.BottomOptionsBuilder

internal class TicketOptionsBuilder(
    private val ticketData: TicketData.TickeosTickets,
    private val fragment: RideStatusFragment
) : (BottomOptionsBuilder) -> Unit {

    override fun invoke(createBottomOptions: BottomOptionsBuilder) {
        for (ticket in ticketData.tickets) {
            createBottomOptions.option(
                PassengerTicketOption(ticket, fragment, ticketData)
            )
        }
    }
}
