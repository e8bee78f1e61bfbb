/*
 * Uploads a batch of log messages to a host's log endpoint as a signed JSON request. create
 * serializes the messages under a "logs" key and keeps the same list on the instance.
 * parseResponse then hands the sent messages back inside a LogResponse together with the HTTP
 * status. Preparation is switched off and the response-signature and status checks are left empty,
 * so the result is built from whatever response arrives.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.Backend;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.GsonHolder;
import de.rendavia.mobileshop.ticketkauf.mticket.model.log.LogMessage;
import de.rendavia.mobileshop.ticketkauf.mticket.model.log.LogResponse;
import de.rendavia.mobileshop.ticketkauf.mticket.request.ServerResponse;
import de.rendavia.mobileshop.ticketkauf.mticket.request.SignedJsonRequest;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.List;

public final class LogUploadRequest extends SignedJsonRequest {

    /**
     * The messages that were serialized into the body, returned unchanged in the LogResponse built
     * by parseResponse.
     */
    private List<LogMessage> messages;

    private LogUploadRequest(Context applicationContext, URL url, String postBody, List<LogMessage> messages) {
        super(applicationContext, url, postBody);
        this.messages = messages;
    }

    public static LogUploadRequest create(final Context applicationContext, final String host, final List<LogMessage> msgs) {
        // This is needed as LogUploadRequest contains a list of LogMessages and
        // we need some type information for JSON serialization.
        Type messagesType = new TypeToken<List<LogMessage>>() {
        }.getType();

        final JsonObject payload = new JsonObject();
        // The payload has the shape {"logs": [ ... ]}, with one JSON element per message in list
        // order.
        payload.add("logs", GsonHolder.getGson().toJsonTree(msgs, messagesType));
        BackendRegistry.getActiveBackend();
        final URL url = Backend.buildUrl(host, Backend.LOG_PATH);
        return new LogUploadRequest(applicationContext, url, payload.toString(), msgs);
    }

    @Override
    protected final boolean requiresPreparation() {
        return false;
    }

    @Override
    protected final void verifyResponseSignature(ServerResponse response) throws InvalidSignatureException {
    }

    @Override
    protected final void checkResponseStatus(ServerResponse response) throws ApiException2 {
    }

    @Override
    protected final Object parseResponse(ServerResponse response) {
        // When response is null the LogResponse still carries the messages, and its status is left
        // unset.
        final LogResponse logResponse = new LogResponse();
        logResponse.setLogs(this.messages);
        if (response != null) {
            logResponse.setStatus(response.getStatus());
        }
        return logResponse;
    }
}
