/*
 * Holds either one web ticket URL, or per-passenger tickets plus a fallback URL. Because it is
 * sealed, a when over it can be exhaustive.
 */
package com.dormeria.domain.ride.models

sealed interface TicketData {

  data class WebTicket(val url: String) : TicketData

  data class TickeosTickets(
      val fallbackUrl: String,
      val tickets: List<PassengerTicket>
  ) : TicketData {

    data class PassengerTicket(
        val passengerName: String, val ticketIdent: TicketIdent
    )
  }
}
