/*
 * Opens one passenger's Tickeos ticket through the fragment's navigator, using the ticket's ident
 * and its ticket set's fallback URL. The fragment calls it directly for a single ticket or on an
 * option tap.
 */
package com.dormeria.ui.screens.ride.status

import com.dormeria.domain.ride.models.TicketData
import com.dormeria.lib.navigator.navigator
import com.dormeria.ui.navigation.navigateToTickeosTicket

class TicketNavigationAction(
    private val fragment: RideStatusFragment,
    private val ticketData: TicketData.TickeosTickets,
    private val ticket: TicketData.TickeosTickets.PassengerTicket
) : () -> Unit {
    override fun invoke() {
        fragment.navigator.navigateToTickeosTicket(ticketData.fallbackUrl, ticket.ticketIdent)
    }
}
