package de.rendavia.mobileshop.ticketkauf.mticket.model.ticket;

/**
 * The header contents of one ticket state, one per header area: global fills the background,
 * valid the left, warn the top, future the bottom and invalid the right area.
 */
public class TicketHeaderCompilation {
    private TicketHeaderContent global;
    private TicketHeaderContent valid;
    private TicketHeaderContent warn;
    private TicketHeaderContent future;
    private TicketHeaderContent invalid;

    public TicketHeaderCompilation() {
    }

    public TicketHeaderCompilation(TicketHeaderContent global, TicketHeaderContent valid, TicketHeaderContent warn,
                                   TicketHeaderContent future, TicketHeaderContent invalid) {
        this.global = global;
        this.valid = valid;
        this.warn = warn;
        this.future = future;
        this.invalid = invalid;
    }

    /**
     * Puts the content into the first empty area, in the order global, valid, warn, future,
     * invalid. With every area taken, the content is dropped.
     */
    public final void addContent(TicketHeaderContent content) {
        if (global == null) {
            global = content;
        } else if (valid == null) {
            valid = content;
        } else if (warn == null) {
            warn = content;
        } else if (future == null) {
            future = content;
        } else if (invalid == null) {
            invalid = content;
        }
    }

    public final TicketHeaderContent getGlobal() {
        return global;
    }

    public final TicketHeaderContent getValid() {
        return valid;
    }

    public final TicketHeaderContent getWarn() {
        return warn;
    }

    public final TicketHeaderContent getFuture() {
        return future;
    }

    public final TicketHeaderContent getInvalid() {
        return invalid;
    }
}
