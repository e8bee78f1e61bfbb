/*
 * Wraps a fallback URL and ticket ident in a TickeosTicket and asks the navigator to open the ride
 * ticketing destination for it.
 */
@file:JvmName("NavigateToTicketingKt")

package com.dormeria.ui.navigation

import com.dormeria.domain.ride.models.TicketIdent
import com.dormeria.lib.navigator.Navigator
import com.dormeria.lib.navigator.destination.Destination
import com.dormeria.lib.ticketing.model.Ticket

fun Navigator.navigateToTickeosTicket(fallbackUrl: String, ticketIdent: TicketIdent) =
    navigateTo(Destination.Ride.Ticketing(Ticket.TickeosTicket(fallbackUrl, ticketIdent)))
