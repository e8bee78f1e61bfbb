package de.rendavia.mobileshop.ticketmanager.response;

import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus;
import de.rendavia.mobileshop.ticketkauf.mticket.request.ServerResponse;

/**
 * The server answered with a status the request does not accept. Carries the whole response;
 * the response is not serialized with the exception.
 */
public class ApiException2 extends Exception {
    private static final long serialVersionUID = 1L;

    private final transient ServerResponse response;

    public ApiException2(ServerResponse response) {
        super(response.getStatus().toString());
        this.response = response;
    }

    public final ServerResponse getResponse() {
        return response;
    }

    public final HttpResponseStatus getHttpResponseStatus() {
        return response == null ? null : response.getStatus();
    }
}
