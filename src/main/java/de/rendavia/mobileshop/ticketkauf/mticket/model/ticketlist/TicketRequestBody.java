/*
 * Builds the body of a ticket request. The body holds a mixed list of plain ticket id strings and
 * TicketReference objects, plus flags for details and extra content. addTicketIds also records
 * whether any plain id was added. setDetails sets the content flag from the backend and NFC state.
 */
package de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist;

import android.content.Context;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.NfcUtil;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketIdentification;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketReference;

import java.util.ArrayList;
import java.util.List;

public class TicketRequestBody
{
    /**
     * Holds both String ids and TicketReference objects, which is why the element type is Object.
     */
    private List<Object> tickets = new ArrayList<>();
    private boolean provide_aztec_content = false;
    private boolean details;
    private boolean parameters = false;
    /**
     * Stays true until addTicketIds adds a non-null id; adding identifications never clears it. It
     * is transient, so serializers that honour the modifier leave it out of the body.
     */
    private transient boolean anonymousOnly = true;

    public TicketRequestBody()
    {

    }

    public final void addTicketIds(List<String> ticketIds)
    {
        for (String ticketId : ticketIds)
        {
            if (ticketId != null)
            {
                tickets.add(ticketId);
                anonymousOnly = false;
            }
        }
    }

    public final void addTicketIdentifications(List<TicketIdentification> idList)
    {
        for (TicketIdentification i : idList)
        {
            this.addTicketIdentification(i);
        }
    }

    public final void addTicketIdentification(TicketIdentification id)
    {
        if(id != null)
        {
            // as we now have a TicketIdentification which is no TicketId
            TicketReference ticketReference = new TicketReference(id);
            tickets.add(ticketReference);
        }
    }

    public final void setDetails(Context context, boolean details)
    {
        this.details = details;

        // Content is requested only when details is true, the active backend is loaded and NFC is
        // available. A later call with false clears details but leaves provide_aztec_content as it
        // was.
        if(details && BackendRegistry.getActiveBackend().isLoaded())
        {
            // provide content if NFC is available
            if(NfcUtil.isNfcAvailable(context))
            {
                this.provide_aztec_content = true;
            }
        }
    }

    public final boolean isAnonymousOnly()
    {
        return anonymousOnly;
    }
}
