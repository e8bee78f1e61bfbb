/*
 * Fills one bottom option for a passenger ticket, using the passenger's name as its label and a
 * ticket icon, with a tap that opens that ticket.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.R
import com.dormeria.domain.ride.models.TicketData
import com.dormeria.textref.TextRef
import com.dormeria.ui.widgets.OptionBuilder

internal class PassengerTicketOption(
    private val ticket: TicketData.TickeosTickets.PassengerTicket,
    private val fragment: RideStatusFragment,
    private val ticketData: TicketData.TickeosTickets
) : (OptionBuilder) -> Unit {

    override fun invoke(option: OptionBuilder) {
        option.text = TextRef.string(ticket.passengerName)
        option.iconId = R.drawable.ic_ticket
        // The whole ticket set is passed so that its fallback URL goes along with the chosen
        // ticket.
        option.onClick = TicketNavigationAction(fragment, ticketData, ticket)
    }
}
