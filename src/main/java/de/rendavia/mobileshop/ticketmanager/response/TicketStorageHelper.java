/*
 * Writes downloaded tickets and their metas into the local ticket database, and clears stored
 * templates. storeTickets stamps each ticket with the host, its map key as purchase id and the
 * active backend's id. It saves the ticket through TicketStore, then its meta through
 * TicketMetaStore, and sends a download confirmation log when the ticket carries a template.
 * deleteTemplates first nulls the template columns in the ticket table and then rewrites the metas
 * with their template flag cleared. Both methods open their stores on the shared
 * TicketDatabaseHelper instance.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.common.LogMessages;
import de.rendavia.mobileshop.ticketkauf.mticket.model.KeyValueParam;
import de.rendavia.mobileshop.ticketkauf.mticket.model.log.LogMessage;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.Ticket;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketTemplate;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

public class TicketStorageHelper {
    private static final String TAG = "af";

    private TicketStorageHelper() {
    }

    /**
     * Stores a list of tickets for the given host into the store
     *
     * @param tickets Tickets to be stored
     */
    public static void storeTickets(final Context context, final String host, final Map<String, Ticket> tickets) {
        // A null map is ignored; an empty map stores nothing and sends no log.
        if (tickets == null) {
            return;
        }

        final TicketStore ticketStore = new TicketStore(context, TicketDatabaseHelper.getInstance(context));
        final TicketMetaStore ticketMetaStore = new TicketMetaStore(context, TicketDatabaseHelper.getInstance(context));
        // Read once, so every ticket and meta of this call gets the same backend key.
        final String backendKey = BackendRegistry.getActiveBackend().getBackendId();
        for (final Map.Entry<String, Ticket> entry : tickets.entrySet()) {

            LogMessage msg = null;
            StringWriter sw;
            PrintWriter pw;
            try {
                final Ticket t = entry.getValue();
                t.setHost(host);
                t.setPurchaseId(entry.getKey());
                t.setBackendKey(backendKey);
                // The ticket row is written before the meta, so a failure while storing the meta
                // still leaves the ticket saved.
                ticketStore.insertOrReplace(t);
                final TicketMeta meta = t.getMetaObject();
                final TicketTemplate tt = t.getTemplateObject();
                boolean hasTemplate = tt != null;
                // If we have the meta, let's store it
                if (meta != null) {
                    meta.setHost(host);
                    meta.setBackendKey(backendKey);
                    // Records whether a template arrived with this ticket; deleteTemplates later
                    // clears this flag.
                    meta.setTemplate(hasTemplate);
                    LogCat.v(TAG, "meta: " + meta.toString());
                    ticketMetaStore.insertOrReplace(meta);
                }

                // only send log entry if we have a template
                if (hasTemplate) {

                    msg = new LogMessage();
                    msg.setHost(host);
                    msg.setMessageCode("ticket_download_confirm");

                    msg.setMessage("Ticket " + tt.getPurchaseId() + " wurde erfolgreich heruntergeladen.");

                    msg.addParam(new KeyValueParam("ticket_id", tt.getPurchaseId()));
                    msg.addDeviceParams();
                    LogMessages.sendLogMessage(context, msg);
                }

            } catch (RuntimeException e) {
                sw = new StringWriter();
                pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                pw.flush();

                msg = LogMessages.createTicketDisplayFailure(entry.getKey(), e.getClass().getSimpleName() + " in TicketStorageHelper.storeTickets(). Message: " + e.getMessage() + " StackTrace: " + sw.toString());
                LogMessages.sendLogMessage(context, msg);
                throw e;
            }
        }
    }


    /**
     * Deletes template of a given meta. Does not delete certificate.
     *
     * @param context     app context.
     * @param metaObjects list of meta objects
     */
    public static void deleteTemplates(final Context context, final List<TicketMeta> metaObjects) {
        // A null list is ignored, and no store is opened.
        if (metaObjects == null) {
            return;
        }

        final TicketStore ticketStore = new TicketStore(context, TicketDatabaseHelper.getInstance(context));
        // TicketStore.deleteTemplates rethrows after a rollback, so the metas below are marked and
        // rewritten only when clearing the tickets succeeded. Metas without a ticket id are marked
        // as well.
        ticketStore.deleteTemplates(metaObjects);
        for (final TicketMeta meta : metaObjects) {
            LogCat.v(TAG, "Deleting TicketTemplate of TicketId " + meta.getTicketId());
            meta.setTemplate(false);
        }

        TicketMetaStore ticketMetaStore = new TicketMetaStore(context, TicketDatabaseHelper.getInstance(context));
        // Writes every meta back with its template flag set to false.
        ticketMetaStore.insertOrReplaceAll(metaObjects);
    }
}
