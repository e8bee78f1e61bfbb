/*
 * Adapts a host, ticket ID and customer code to the library's TicketIdentification interface, so
 * they can be passed to its sync and download calls.
 */
package com.dormeria.lib.ticketing.tickeos

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification

data class IokiTicketIdentification(
    private val host: String,
    private val ticketId: String,
    private val customerCode: String
) : TicketIdentification {
    override fun getHost(): String = host

    override fun getTicketId(): String = ticketId

    override fun getCustomerCode(): String = customerCode
}
