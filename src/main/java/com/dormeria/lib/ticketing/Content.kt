/*
 * What the ticketing screen displays: a web page by URL, or a Tickeos fragment for a loaded
 * ticket.
 */
package com.dormeria.lib.ticketing

import com.dormeria.domain.ride.models.TicketIdent

sealed class Content {
  data class WebView(
    val ticketUrl: String
  ) : Content()

  data class TickeosFragment(
    val ticketIdentification: TicketIdent
  ) : Content()
}
