package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * Text counting up from the start of the ticket's current state, styled like text content. A
 * "%s" in the text is replaced by the elapsed time.
 */
public class TicketHeaderContentCountUp extends TicketHeaderContentText {
    public TicketHeaderContentCountUp() {
        type = "countup";
    }
}
