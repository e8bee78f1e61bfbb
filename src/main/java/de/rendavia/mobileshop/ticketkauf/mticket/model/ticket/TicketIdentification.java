package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

import de.rendavia.mobileshop.ticketkauf.mticket.model.HostIdentification;

/**
 * Identifies one ticket: its host, its ticket (purchase) id and the customer code that proves
 * the holder's right to it.
 */
public interface TicketIdentification extends HostIdentification {
    String getTicketId();

    String getCustomerCode();
}
