/*
 * Outcomes reported to the ticketing reducer: a loaded ticket, a failed load, or loading skipped.
 */
package com.dormeria.lib.ticketing

import com.dormeria.domain.ride.models.TicketIdent

internal sealed class Change {
  sealed class Loading : Change() {
    data class Success(
      val ticketIdentification: TicketIdent
    ) : Loading()

    /**
     * Holds the web URL shown when loading fails.
     */
    data class Failure(
      val fallbackTicketUrl: String
    ) : Loading()
  }

  data class SkipLoading(
    val ticketUrl: String
  ) : Change()
}
