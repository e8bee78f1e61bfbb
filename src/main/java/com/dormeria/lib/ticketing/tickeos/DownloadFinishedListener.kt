package com.dormeria.lib.ticketing.tickeos

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus
import de.rendavia.mobileshop.ticketmanager.TickeosLibraryTicketDownloadEventListener

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Clears the download guard on start, finish or failure.
 */
internal class DownloadFinishedListener(
    private val running: AtomicBoolean
) : TickeosLibraryTicketDownloadEventListener {

    /**
     * Clearing on start, not only on completion, lets another download be requested while this one
     * is still running.
     */
    override fun onTicketDownloadStarted(ticketIdentification: TicketIdentification?) {
        running.set(false)
    }

    override fun onTicketDownloadFinished(ticketIdentification: TicketIdentification?) {
        running.set(false)
    }

    override fun onTicketDownloadFailed(
        ticketIdentification: TicketIdentification?,
        httpResponseStatus: HttpResponseStatus?
    ) {
        running.set(false)
    }
}
