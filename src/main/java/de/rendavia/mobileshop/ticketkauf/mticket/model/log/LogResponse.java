package de.rendavia.mobileshop.ticketkauf.mticket.model.log;

import de.rendavia.mobileshop.ticketkauf.mticket.request.HttpResponseStatus;

import java.util.List;

/**
 * Representation of a response from the server side.
 */
public class LogResponse {
    private List<LogMessage> logs;
    private HttpResponseStatus status;

    /**
     * Set the {@link List} of {@link LogMessage}s.
     *
     * @param list List of {@link LogMessage}s.
     */
    public final void setLogs(List<LogMessage> list) {
        this.logs = list;
    }

    /**
     * @return The list of {@link LogMessage}s.
     */
    public final List<LogMessage> getLogs() {
        return this.logs;
    }

    /**
     * @return The status of the server response as a {@link HttpResponseStatus}.
     */
    public final HttpResponseStatus getStatus() {
        return this.status;
    }

    /**
     * Set the resulting {@link HttpResponseStatus}.
     *
     * @param response Server side response status.
     */
    public final void setStatus(HttpResponseStatus response) {
        this.status = response;
    }
}
