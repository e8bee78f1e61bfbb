package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * Layout options of a ticket template: compact puts the pages under the header instead of below
 * it; period is the time in seconds after purchase that the ticket shows its warn state, which
 * schedules the next re-layout.
 */
public class TicketTemplateLayout {
    private boolean compact = false;
    private int period = 120;

    public final boolean isCompact() {
        return compact;
    }

    public final int getPeriod() {
        return period;
    }
}
