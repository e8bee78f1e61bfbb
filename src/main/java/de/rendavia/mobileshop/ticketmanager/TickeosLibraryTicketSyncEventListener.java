package de.rendavia.mobileshop.ticketmanager;

import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus;

/**
 * Told how a ticket sync ended; see TickeosLibrary.addTicketSyncListener.
 */
public interface TickeosLibraryTicketSyncEventListener {
    void onTicketSyncFinished();

    void onTicketSyncFailed(HttpResponseStatus httpResponseStatus);
}
