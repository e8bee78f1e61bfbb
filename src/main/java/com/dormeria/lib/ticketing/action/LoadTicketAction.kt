/*
 * Loads a ticket by ident. The result holds either the ident reported back, which may differ from
 * the input, or an error text.
 */
package com.dormeria.lib.ticketing.action

import com.dormeria.domain.ride.models.TicketIdent
import com.dormeria.textref.TextRef

interface LoadTicketAction {
    suspend operator fun invoke(ticketIdent: TicketIdent): Result

    sealed interface Result {
        data class Success(val ticketIdentification: TicketIdent) : Result
        data class Failure(val errorMessage: TextRef) : Result
    }
}
