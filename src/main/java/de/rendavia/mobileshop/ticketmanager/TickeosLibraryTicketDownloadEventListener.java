package de.rendavia.mobileshop.ticketmanager;

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus;

/**
 * Told when each ticket's download starts and how it ends; see
 * TickeosLibrary.addTicketDownloadListener.
 */
public interface TickeosLibraryTicketDownloadEventListener {
    void onTicketDownloadStarted(TicketIdentification ticketIdentification);

    void onTicketDownloadFinished(TicketIdentification ticketIdentification);

    void onTicketDownloadFailed(TicketIdentification ticketIdentification, HttpResponseStatus httpResponseStatus);
}
