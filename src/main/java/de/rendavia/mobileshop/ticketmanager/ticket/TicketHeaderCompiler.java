package de.rendavia.mobileshop.ticketmanager.ticket;

import android.content.Context;

import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeader;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderCompilation;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketHeaderContent;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketTemplate;

/**
 * Picks the header contents for the ticket's current state: future, warn (within the header's
 * warn time after purchase), valid or, after that, invalid. Each area shows the state's content,
 * or the global compilation's where the state has none.
 */
public class TicketHeaderCompiler {

    private final Context context;
    private final TicketMeta meta;
    private final TicketTemplate template;

    public TicketHeaderCompiler(Context context, TicketMeta meta, TicketTemplate template) {
        this.context = context;
        this.meta = meta;
        this.template = template;
    }

    /**
     * Compiled anew on each call, so it follows the ticket's state over time.
     */
    public final TicketHeaderCompilation getCompilation() {
        TicketHeader header = template.getContent() == null ? null : template.getContent().getHeader();
        if (header == null) {
            return new TicketHeaderCompilation();
        }
        TicketHeaderCompilation state;
        if (meta.isFuture(context)) {
            state = header.getFuture();
        } else if (meta.isWarn(context, header.getWarnTime())) {
            state = header.getWarn();
        } else if (meta.isValid(context)) {
            state = header.getValid();
        } else {
            state = header.getInvalid();
        }
        TicketHeaderCompilation global = header.getGlobal();
        if (state == null) {
            state = new TicketHeaderCompilation();
        }
        if (global == null) {
            global = new TicketHeaderCompilation();
        }
        return new TicketHeaderCompilation(pick(state.getGlobal(), global.getGlobal()),
                pick(state.getValid(), global.getValid()), pick(state.getWarn(), global.getWarn()),
                pick(state.getFuture(), global.getFuture()), pick(state.getInvalid(), global.getInvalid()));
    }

    private static TicketHeaderContent pick(TicketHeaderContent stateContent, TicketHeaderContent globalContent) {
        return stateContent != null ? stateContent : globalContent;
    }
}
