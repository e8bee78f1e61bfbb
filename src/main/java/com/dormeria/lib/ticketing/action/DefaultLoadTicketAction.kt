/*
 * Loads a ticket through TickeosManager in two suspending steps, a sync and then a download. Each
 * step uses suspendCoroutine to turn the manager's listener callbacks into a DeferredResult.
 * invoke maps that outcome to a LoadTicketAction.Result. A sync failure ends the call with its
 * error message, so no download starts.
 */
package com.dormeria.lib.ticketing.action

import com.dormeria.domain.ride.models.TicketIdent
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.ticketing.tickeos.TickeosManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DefaultLoadTicketAction @Inject constructor(
    private val tickeosManager: TickeosManager,
) : LoadTicketAction {
    override suspend operator fun invoke(
        ticketIdent: TicketIdent,
    ): LoadTicketAction.Result {
        // First synchronize the ticket, then download it. The download callback may report a ticket ident
        // that differs from `ticketIdent`.
        return when (val syncResult = syncTicket(ticketIdent)) {
            is DeferredResult.Failure -> LoadTicketAction.Result.Failure(
                errorMessage = syncResult.errorMessage,
            )
            is DeferredResult.Success -> downloadTicket(ticketIdent).toTicketManagerResult()
        }
    }

    /**
     * Suspends until a sync listener callback resumes it. Success carries the input ident
     * unchanged.
     */
    private suspend fun syncTicket(
        ticketIdent: TicketIdent,
    ): DeferredResult = suspendCoroutine { continuation ->
        tickeosManager.setTicketSyncListener(
            onSuccess = {
                continuation.resume(DeferredResult.Success(ticketIdent))
            },
            onError = { errorMessage ->
                continuation.resume(DeferredResult.Failure(errorMessage))
            },
        )
        // The listener is registered before the sync starts, so a callback fired during this call
        // can resume the continuation.
        tickeosManager.syncTicket(ticketIdent)
    }

    /**
     * Suspends until a download listener callback resumes it. The error callback's first argument
     * is ignored.
     */
    private suspend fun downloadTicket(
        ticketIdent: TicketIdent,
    ): DeferredResult = suspendCoroutine { continuation ->
        tickeosManager.setTicketDownloadListener(
            onSuccess = {
                if (it != null) {
                    continuation.resume(DeferredResult.Success(it))
                } else {
                    // A null ident falls back to the requested one, so the caller still gets a
                    // Success. The error is logged only when that severity is enabled.
                    if (Logger.isLoggable(Severity.ERROR)) {
                        Logger.logError(
                            this,
                            "TickEOS callback without ticketIdent. Using input argument",
                            null,
                        )
                    }

                    continuation.resume(DeferredResult.Success(ticketIdent))
                }
            },
            onError = { _, errorMessage ->
                continuation.resume(DeferredResult.Failure(errorMessage))
            },
        )
        tickeosManager.downloadTicket(ticketIdent)
    }
}
