package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * Text counting down to the ticket's next state change, styled like text content. A "%s" in
 * the text is replaced by the remaining time.
 */
public class TicketHeaderContentCountDown extends TicketHeaderContentText {
    public TicketHeaderContentCountDown() {
        type = "countdown";
    }
}
