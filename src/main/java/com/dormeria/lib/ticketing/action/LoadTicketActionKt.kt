/*
 * Maps an internal DeferredResult one-to-one onto the public LoadTicketAction.Result, keeping the
 * ident or error message.
 */
@file:JvmName("LoadTicketActionKt")

package com.dormeria.lib.ticketing.action

internal fun DeferredResult.toTicketManagerResult(): LoadTicketAction.Result {
    return when (this) {
        is DeferredResult.Failure -> LoadTicketAction.Result.Failure(errorMessage)
        is DeferredResult.Success -> LoadTicketAction.Result.Success(ticketIdent)
    }
}
