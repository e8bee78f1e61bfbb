/*
 * Holds the ticket identifications sent with a sync request and reports whether any are present.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist;

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;

import java.util.ArrayList;
import java.util.List;

public class SyncRequestBody
{
    public SyncRequestBody()
    {

    }

    public SyncRequestBody(List<TicketIdentification> anonymousTickets)
    {
        this.anonymous_tickets = anonymousTickets;
    }

    private List<TicketIdentification> anonymous_tickets = new ArrayList<>();

    public final boolean hasAnonymousTickets()
    {
        // The one-argument constructor may store null, so both a null list and an empty list count
        // as having no anonymous tickets.
        return (anonymous_tickets != null && anonymous_tickets.size() > 0);
    }

}
