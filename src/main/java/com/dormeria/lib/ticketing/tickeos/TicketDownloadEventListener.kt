/*
 * Adapts the ticket library's per-ticket download events into three caller-supplied callbacks,
 * converting each TicketIdentification to a TicketIdent. Finished and failed events both
 * deregister the listener from TicketManagerLibrary and then pass through a shared AtomicBoolean.
 * As a result, at most one of onSuccess or onError runs, even if completion is reported more than
 * once or from several threads. Failures are logged and turned into a TextRef for display.
 */
package com.dormeria.lib.ticketing.tickeos

import com.dormeria.domain.ride.models.TicketIdent
import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.ticketing.R
import com.dormeria.textref.TextRef
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus
import de.rendavia.mobileshop.ticketmanager.TickeosLibraryTicketDownloadEventListener
import de.rendavia.mobileshop.ticketmanager.TicketManagerLibrary
import java.util.concurrent.atomic.AtomicBoolean

internal class TicketDownloadEventListener(
    private val onStart: (TicketIdent?) -> Unit = {},
    private val onSuccess: (TicketIdent?) -> Unit = {},
    private val onError: (TicketIdent?, TextRef) -> Unit = { _, _ -> },
) : TickeosLibraryTicketDownloadEventListener {

    // Ensures that only the first finished or failed event is reported.
    private val finished = AtomicBoolean(false)

    // The finished flag does not gate this method and it does not deregister, so every start event
    // is forwarded as it arrives.
    override fun onTicketDownloadStarted(ticketIdentification: TicketIdentification?) {
        onStart(ticketIdentification?.toTicketIdent())
    }

    // Deregistration comes before the guard, so the listener is removed even when this is a
    // repeated terminal event.
    override fun onTicketDownloadFinished(ticketIdentification: TicketIdentification?) {
        TicketManagerLibrary.removeLibraryEventListener(this)
        if (finished.getAndSet(true)) return
        onSuccess(ticketIdentification?.toTicketIdent())
    }

    override fun onTicketDownloadFailed(
        ticketIdentification: TicketIdentification?,
        httpResponseStatus: HttpResponseStatus?,
    ) {
        TicketManagerLibrary.removeLibraryEventListener(this)
        if (finished.getAndSet(true)) return
        // Logging sits after the guard, so a failure is logged only when it is the first terminal
        // event.
        logWarning(ticketIdentification, httpResponseStatus)
        onError(
            ticketIdentification?.toTicketIdent(),
            getErrorMessage(httpResponseStatus),
        )
    }

    private fun logWarning(
        ticketIdentification: TicketIdentification?,
        httpResponseStatus: HttpResponseStatus?,
    ) {
        val message = buildString {
            append("TICKeos SDK failed to download ticket")
            if (ticketIdentification != null) {
                append(": $ticketIdentification")
            }
        }
        when (httpResponseStatus) {
            null -> if (Logger.isLoggable(Severity.WARN)) Logger.logWarn(this, message, null)
            else -> {
                val exception = httpResponseStatus.exception
                if (Logger.isLoggable(Severity.WARN)) Logger.logWarn(this, message, exception)
            }
        }
    }

    // The server's own message is used when present; a null status, or one without a server
    // message, falls back to the generic error string.
    private fun getErrorMessage(httpResponseStatus: HttpResponseStatus?): TextRef =
        if (httpResponseStatus != null && httpResponseStatus.hasServerMessage()) TextRef.string(
            httpResponseStatus.serverMessage,
        )
        else TextRef.stringRes(R.string.common_error_generic)
}
