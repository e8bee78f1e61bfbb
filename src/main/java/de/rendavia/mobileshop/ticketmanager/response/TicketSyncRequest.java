/*
 * Sends the ticket sync body as a signed JSON request to the host's sync path and parses the reply
 * into a SyncResponse. create serializes the body with the shared Gson instance and keeps the body
 * object. prepareRequest consults that object when authentication fails: if the body asks for
 * anonymous tickets, the request goes on with the anonymous header instead of failing.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.GsonHolder;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist.SyncRequestBody;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticketlist.SyncResponse;
import de.rendavia.mobileshop.ticketkauf.mticket.request.ServerResponse;
import de.rendavia.mobileshop.ticketkauf.mticket.request.SignedJsonRequest;

import java.net.URL;

public final class TicketSyncRequest extends SignedJsonRequest {

    private SyncRequestBody syncRequestBody;

    private TicketSyncRequest(final Context applicationContext, URL url, String payload,
                              SyncRequestBody syncRequestBody) {
        super(applicationContext, url, payload);
        this.syncRequestBody = syncRequestBody;
    }

    @Override
    protected final void prepareRequest() throws AuthenticationException {
        try {
            super.prepareRequest();
        } catch (AuthenticationException e) {
            // Without anonymous tickets the failure surfaces as a new AuthenticationException that
            // carries only the original message.
            if (!this.syncRequestBody.hasAnonymousTickets()) {
                throw new AuthenticationException(e.getMessage());
            }
            // Authentication failed but anonymous tickets are requested:
            // add special header for anonymous sync
            connection.addRequestProperty("X-TICKeos-Anonymous", "1");
        }
    }

    @Override
    protected final Object parseResponse(ServerResponse response) {
        // The shared Gson instance deserializes the response body field by field into a
        // SyncResponse.
        return GsonHolder.getGson().fromJson(response.getBody(), SyncResponse.class);
    }

    @Override
    protected final boolean requiresPreparation() {
        return true;
    }


    public static TicketSyncRequest create(Context applicationContext, final String host, SyncRequestBody requestBody) {
        final String payload = GsonHolder.getGson().toJson(requestBody);
        BackendRegistry.getActiveBackend();
        final URL url = Backend.buildUrl(host, Backend.SYNC_PATH);
        return new TicketSyncRequest(applicationContext, url, payload, requestBody);
    }
}
