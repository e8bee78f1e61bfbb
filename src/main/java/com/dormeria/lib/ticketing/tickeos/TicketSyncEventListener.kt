/*
 * Bridges the ticket library's sync-finished and sync-failed events to an onSuccess or onError
 * callback for one sync run. Both events deregister the listener from TicketManagerLibrary. A
 * shared AtomicBoolean lets only the first of them reach a callback. A failure passes a TextRef
 * built from the response status, or the generic error text when there is no server message.
 */
package com.dormeria.lib.ticketing.tickeos

import com.dormeria.lib.logger.Logger
import com.dormeria.lib.logger.Severity
import com.dormeria.lib.ticketing.R
import com.dormeria.textref.TextRef
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus
import de.rendavia.mobileshop.ticketmanager.TickeosLibraryTicketSyncEventListener
import de.rendavia.mobileshop.ticketmanager.TicketManagerLibrary
import java.util.concurrent.atomic.AtomicBoolean

internal class TicketSyncEventListener(
    private val onSuccess: () -> Unit = {},
    private val onError: (TextRef) -> Unit = {},
) : TickeosLibraryTicketSyncEventListener {

    // Ensures that only the first finished or failed event is reported.
    private val finished = AtomicBoolean(false)

    override fun onTicketSyncFinished() {
        TicketManagerLibrary.removeLibraryEventListener(this)
        if (finished.getAndSet(true)) return
        onSuccess()
    }

    override fun onTicketSyncFailed(httpResponseStatus: HttpResponseStatus?) {
        TicketManagerLibrary.removeLibraryEventListener(this)
        logWarning(httpResponseStatus)
        // Logging comes before this guard, so every failure event is logged, while only the first
        // terminal event reaches onError.
        if (finished.getAndSet(true)) return
        onError(getErrorMessage(httpResponseStatus))
    }

    private fun logWarning(httpResponseStatus: HttpResponseStatus?) {
        val message = "TICKeos SDK failed to sync tickets"
        // A null status is logged without a throwable; otherwise the status's exception is
        // attached to the warning.
        when (httpResponseStatus) {
            null -> if (Logger.isLoggable(Severity.WARN)) Logger.logWarn(this, message, null)
            else -> {
                val exception = httpResponseStatus.exception
                if (Logger.isLoggable(Severity.WARN)) Logger.logWarn(this, message, exception)
            }
        }
    }

    private fun getErrorMessage(httpResponseStatus: HttpResponseStatus?): TextRef =
        if (httpResponseStatus != null && httpResponseStatus.hasServerMessage()) TextRef.string(
            httpResponseStatus.serverMessage,
        )
        else TextRef.stringRes(R.string.common_error_generic)
}
