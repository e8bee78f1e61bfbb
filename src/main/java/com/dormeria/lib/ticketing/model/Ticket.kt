/*
 * Models a ticket either as a plain web link or as a Tickeos ticket that carries a fallback URL
 * and its identifier; both can be parcelled.
 */
package com.dormeria.lib.ticketing.model

import android.os.Parcelable

import com.dormeria.domain.ride.models.TicketIdent

import kotlinx.parcelize.Parcelize

sealed interface Ticket : Parcelable {
    @Parcelize data class WebTicket(val url: String) : Ticket
    @Parcelize data class TickeosTicket(val fallbackUrl: String, val ticketIdent: TicketIdent) : Ticket
}
