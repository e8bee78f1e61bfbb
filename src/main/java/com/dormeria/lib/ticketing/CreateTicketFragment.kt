package com.dormeria.lib.ticketing

import com.dormeria.lib.ticketing.model.Ticket
import java.util.ServiceLoader

// Uses the first TicketFragmentFactory registered through ServiceLoader
fun createTicketFragment(ticket: Ticket) =
    ServiceLoader.load(TicketFragmentFactory::class.java).first().newInstance(ticket)
