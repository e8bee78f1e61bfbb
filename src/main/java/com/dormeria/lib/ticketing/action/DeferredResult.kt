/*
 * Internal outcome of one callback-driven step: the resolved ticket ident, or an error text.
 */
package com.dormeria.lib.ticketing.action

import com.dormeria.domain.ride.models.TicketIdent
import com.dormeria.textref.TextRef

internal sealed interface DeferredResult {
    data class Success(val ticketIdent: TicketIdent) : DeferredResult
    data class Failure(val errorMessage: TextRef) : DeferredResult
}
