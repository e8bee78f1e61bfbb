/*
 * Sends a signed JSON request for a ticket list to one host and turns the reply into a list of
 * tickets. create serializes the request body and builds the URL from the host and the ticket
 * path. Before sending, prepareRequest lets an anonymous-only request continue when authentication
 * fails. parseResponse stores the received tickets under the host and returns them.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.GsonHolder;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.Ticket;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist.TicketRequestBody;
import de.rendavia.mobileshop.ticketkauf.mticket.request.ServerResponse;
import de.rendavia.mobileshop.ticketkauf.mticket.request.SignedJsonRequest;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TicketListRequest extends SignedJsonRequest {
    private TicketRequestBody ticketRequestBody;
    /**
     * The ticket host the tickets are stored under; the URL may point at another server.
     */
    private final String host;

    private TicketListRequest(final Context context, final URL url, final String requestData, final TicketRequestBody requestBody, final String host) {
        super(context, url, requestData);
        ticketRequestBody = requestBody;
        this.host = host;
    }

    /**
     * The body is turned into the JSON payload here, but the object is kept as well so
     * prepareRequest can ask whether it is anonymous-only.
     */
    public static TicketListRequest create(final Context context, final String host, TicketRequestBody requestBody) {
        String requestData = GsonHolder.getGson().toJson(requestBody);
        BackendRegistry.getActiveBackend();
        URL url = Backend.buildUrl(host, Backend.TICKET_PATH);
        return new TicketListRequest(context, url, requestData, requestBody, host);
    }

    @Override
    protected final boolean requiresPreparation() {
        return true;
    }

    @Override
    protected final void prepareRequest() throws AuthenticationException {
        try {
            super.prepareRequest();
        } catch (AuthenticationException aException) {
            // Only an anonymous-only body may go on without credentials; it is marked with the
            // anonymous header on the superclass connection instead of failing. Any other body
            // gets the failure rethrown with the same message.
            if (ticketRequestBody.isAnonymousOnly()) {
                connection.addRequestProperty("X-TICKeos-Anonymous", "1");
            } else {
                throw new AuthenticationException(aException.getMessage());
            }
        }
    }

    @Override
    protected final Object parseResponse(final ServerResponse serverResponse) {
        List<Ticket> result = new ArrayList<Ticket>();
        Type type = new TypeToken<HashMap<String, HashMap<String, Ticket>>>() {
        }.getType();
        // The body is expected as an object whose "tickets" member maps keys to tickets. A null
        // body or a reply without that member yields an empty list rather than an error.
        HashMap<String, HashMap<String, Ticket>> responseObject = GsonHolder.getGson().fromJson(serverResponse.getBody(),
                type);
        if (responseObject != null && responseObject.get("tickets") != null){
            Map<String, Ticket>  ticketMap = responseObject.get("tickets");
            TicketStorageHelper.storeTickets(getContext(), host, ticketMap);
            result.addAll(ticketMap.values());
        }
        return result;
    }
}
