package com.dormeria.lib.ticketing.tickeos

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus
import de.rendavia.mobileshop.ticketmanager.TickeosLibraryTicketDownloadEventListener

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the download guard on start and clears it on finish or failure.
 */
internal class DownloadFinishedListener(
    private val running: AtomicBoolean
) : TickeosLibraryTicketDownloadEventListener {

    /**
     * Keeping the guard set on start, and clearing it only on completion, keeps another download
     * from being requested while this one is still running.
     */
    override fun onTicketDownloadStarted(ticketIdentification: TicketIdentification?) {
        running.set(true)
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
