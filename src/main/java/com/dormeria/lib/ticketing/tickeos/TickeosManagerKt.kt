/*
 * Converts between the app's TicketIdent and the library's ticket identification, copying the
 * host, ticket ID and customer code unchanged in each direction.
 */
@file:JvmName("TickeosManagerKt")

package com.dormeria.lib.ticketing.tickeos

import com.dormeria.domain.ride.models.TicketIdent

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification

fun TicketIdent.toIokiTicketIdentification(): IokiTicketIdentification =
    IokiTicketIdentification(host, ticketId, customerCode)

fun TicketIdentification.toTicketIdent(): TicketIdent =
    TicketIdent(host, ticketId, customerCode)
