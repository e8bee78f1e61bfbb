package de.rendavia.mobileshop.ticketmanager.response;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.Ticket;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Store for Tickets.
 *
 */
public class TicketStore extends BaseStore {

    protected static final String TAG = "ae";
    /**
     * Serves as the id column through getIdColumn for the base store.
     */
    public static final String ticketIdColumn = TicketStore.TicketColumn.TICKET_ID.column;

    /**
     * Constructor for the TicketStore.
     *
     * @param context  the context of the application.
     * @param dbHelper the database helper to get the connection.
     */
    public TicketStore(final Context context, final TicketDatabaseHelper dbHelper) {
        super(context, dbHelper);
    }

    @Override
    protected final String getTableName() {
        return "ticket";
    }

    @Override
    protected final String getIdColumn() {
        return ticketIdColumn;
    }

    @Override
    protected final ContentValues toContentValues(final Object object) {
        // Only Ticket is accepted; other objects fail the cast. Meta, template, signatures and
        // certificate are stored as the strings the Ticket holds.
        final Ticket ticket = (Ticket) object;
        final ContentValues values = new ContentValues();

        values.put(TicketColumn.TICKET_ID.column, ticket.getTicketId());
        values.put(TicketColumn.HOST.column, ticket.getHost());
        values.put(TicketColumn.PURCHASE_ID.column, ticket.getPurchaseId());
        values.put(TicketColumn.BACKEND_KEY.column, ticket.getBackendKey());
        values.put(TicketColumn.META.column, ticket.getMeta());
        values.put(TicketColumn.META_SIGNATURE.column, ticket.getMetaSignature());
        values.put(TicketColumn.TEMPLATE.column, ticket.getTemplate());
        values.put(TicketColumn.TEMPLATE_SIGNATURE.column, ticket.getTemplateSignature());
        values.put(TicketColumn.CERTIFICATE.column, ticket.getCertificate());
        values.put(TicketColumn.AZTEC_CONTENT.column, ticket.getAztecContent());
        return values;
    }

    /**
     * Retrieves a ticket from the database
     *
     * @param host       Host
     * @param purchaseId purchaseId of the ticket to fetch
     * @param backendKey backend key of the ticket to fetch
     * @return a partially filled ticket matching the three params. All Content is included. NULL if nothing was found.
     */
    public final Ticket findTicket(final String host, final String purchaseId, final String backendKey) {
        Ticket ticket = null;

        final String where = TicketColumn.HOST.column + " = ? AND " + TicketColumn.PURCHASE_ID.column + " = ? AND " + TicketColumn.BACKEND_KEY.column + " = ?";
        final String[] whereArgs = new String[]{host, purchaseId, backendKey};

        Cursor cursor = this.db.query("ticket", null, where, whereArgs, null, null, null);

        // Each matching row overwrites the previous ticket, so with several matches the last row
        // read wins; with none, null is returned.
        while (cursor.moveToNext()) {
            ticket = new Ticket();
            ticket.setTicketId(cursor.getString(cursor.getColumnIndex(TicketColumn.TICKET_ID.column)));
            ticket.setHost(cursor.getString(cursor.getColumnIndex(TicketColumn.HOST.column)));
            ticket.setPurchaseId(cursor.getString(cursor.getColumnIndex(TicketColumn.PURCHASE_ID.column)));
            ticket.setBackendKey(cursor.getString(cursor.getColumnIndex(TicketColumn.BACKEND_KEY.column)));
            ticket.setMeta(cursor.getString(cursor.getColumnIndex(TicketColumn.META.column)));
            ticket.setMetaSignature(cursor.getString(cursor.getColumnIndex(TicketColumn.META_SIGNATURE.column)));
            ticket.setTemplate(cursor.getString(cursor.getColumnIndex(TicketColumn.TEMPLATE.column)));
            ticket.setTemplateSignature(cursor.getString(cursor.getColumnIndex(TicketColumn.TEMPLATE_SIGNATURE.column)));
            ticket.setCertificate(cursor.getString(cursor.getColumnIndex(TicketColumn.CERTIFICATE.column)));
            ticket.setAztecContent(cursor.getString(cursor.getColumnIndex(TicketColumn.AZTEC_CONTENT.column)));
        }
        cursor.close();
        return ticket;
    }

    /**
     * deletes all ticket entries without a matching anonymous ticket meta entry.
     *
     * @return number of deleted rows
     */
    @Override
    public final int deleteNonAnonymous() {
        final StringBuilder whereBuilder = new StringBuilder();
        // Deletes every ticket whose purchase id is not listed by an anonymous meta, across all
        // hosts and backends. The enum names resolve because SQLite column names are
        // case-insensitive. If any anonymous meta has a NULL purchase_id, NOT IN yields NULL for
        // every row and nothing is deleted.
        whereBuilder.append(TicketColumn.PURCHASE_ID.column
                + " NOT IN (SELECT " + TicketMetaStore.TicketMetaColumn.PURCHASE_ID + " FROM ticket_meta WHERE "
                + TicketMetaStore.TicketMetaColumn.ANONYMOUS + " = 1)");

        return this.db.delete("ticket", whereBuilder.toString(), null);
    }

    /**
     * Deletes the tickets that have an anonymous meta; their metas go with them (cascade).
     *
     * @return number of deleted rows
     */
    public final int deleteAnonymousTickets() {
        return this.db.delete("ticket", TicketColumn.PURCHASE_ID.column + " IN (SELECT "
                + TicketMetaStore.TicketMetaColumn.PURCHASE_ID.column + " FROM ticket_meta WHERE "
                + TicketMetaStore.TicketMetaColumn.ANONYMOUS.column + " = 1)", null);
    }

    /**
     * Deletes tickets of the given host and backend with given purchase Ids
     *
     * @return number of deleted rows
     */
    public final int deleteTicketsByPurchaseIds(String host, List<String> purchaseIds, String backendKey) {
        int deletedRows = 0;
        // An empty list returns 0 without touching the database, since the OR group below would
        // otherwise be empty.
        if (purchaseIds.size() <= 0) {
            return deletedRows;
        }
        // Argument order must follow the placeholders: host, backend key, then the purchase ids in
        // list order.
        final List<String> whereArgs = new ArrayList<>(purchaseIds.size() + 1);
        whereArgs.add(host);
        whereArgs.add(backendKey);
        whereArgs.addAll(purchaseIds);

        StringBuilder whereBuilder = new StringBuilder();

        whereBuilder.append(TicketColumn.HOST.column + " = ? AND " + TicketColumn.BACKEND_KEY.column + " = ? AND (");
        // For ids [a, b] this builds "host = ? AND backend_key = ? AND (purchase_id = ? OR
        // purchase_id = ? )" with args [host, backendKey, a, b].
        for (int i = 0; i < purchaseIds.size(); i++) {
            if (i == 0) {
                whereBuilder.append(TicketColumn.PURCHASE_ID.column + " = ?");
            } else {
                whereBuilder.append(" OR " + TicketColumn.PURCHASE_ID.column + " = ? ");
            }
        }
        whereBuilder.append(")");
        // Logs the statement and each bound value at verbose level.
        LogCat.v(TAG, "Delete Query: " + whereBuilder.toString());
        LogCat.v(TAG, "Where Args: ");

        for (final String l : whereArgs) {
            LogCat.v(TAG, l);
        }
        deletedRows = this.db.delete("ticket", whereBuilder.toString(), whereArgs.toArray(new String[whereArgs.size()]));

        return deletedRows;
    }

    /**
     * Deletes ticket templates from ticket table.
     *
     * @param ticketMetaList list of ticket metas to delete tickets for
     * @return number of updated rows.
     */
    public final int deleteTemplates(List<TicketMeta> ticketMetaList) {
        // A null list returns 0. Rows are not deleted: template and template signature are set to
        // NULL, so the certificate and the rest of the ticket remain.
        if (ticketMetaList == null) {
            return 0;
        }
        int deletedRows = 0;
        // All updates share one transaction. Any exception is logged and rethrown, and
        // endTransaction then rolls back every update of this call.
        this.db.beginTransaction();
        try {

            for (final TicketMeta meta : ticketMetaList) {
                String host = meta.getHost();
                // The meta's ticket id is compared with the ticket's purchase_id, the same mapping
                // TicketMetaStore uses for its purchase_id column.
                String ticketId = meta.getTicketId();
                String backendKey = meta.getBackendKey();

                // Metas without a ticket id are skipped and add nothing to the count.
                if (ticketId == null) {
                    continue;
                }

                final ContentValues values = new ContentValues();
                values.putNull(TicketColumn.TEMPLATE.column);
                values.putNull(TicketColumn.TEMPLATE_SIGNATURE.column);
                final String where = TicketColumn.HOST.column + " = ? AND " + TicketColumn.BACKEND_KEY.column + " = ? AND " + TicketColumn.PURCHASE_ID.column + " = ?";
                final String[] whereArgs = new String[]{host, backendKey, ticketId};

                deletedRows += db.update("ticket", values, where.toString(), whereArgs);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogCat.e(TAG, e.getClass().getSimpleName() + " in deleteTemplates(List<BaseTicketMeta>): " + e.getMessage());
            throw e;
        } finally {
            db.endTransaction();
        }
        return deletedRows;
    }


    /**
     * Clears the aztec content of the ticket with the given purchase id
     */
    public final void deleteAztecContent(String host, String purchaseId, String backendKey) {
        // Only the aztec content column is cleared; if no row matches all three values, nothing
        // changes.
        final ContentValues values = new ContentValues();
        values.putNull(TicketColumn.AZTEC_CONTENT.column);
        final String where = TicketColumn.HOST.column + " = ? AND " + TicketColumn.PURCHASE_ID.column + " = ? AND " + TicketColumn.BACKEND_KEY.column + " = ?";
        final String[] whereArgs = new String[]{host, purchaseId, backendKey};

        db.update("ticket", values, where, whereArgs);
    }

    /**
     * Persisted column names of the ticket table; renaming one breaks existing rows and every
     * query built from it.
     */
    public enum TicketColumn {
        TICKET_ID("ticket_id"),
        HOST("host"),
        PURCHASE_ID("purchase_id"),
        BACKEND_KEY("backend_key"),
        META("meta"),
        META_SIGNATURE("meta_signature"),
        TEMPLATE("template"),
        TEMPLATE_SIGNATURE("template_signature"),
        CERTIFICATE("certificate"),
        AZTEC_CONTENT("aztec_content");

        public String column;

        private TicketColumn(final String column) {
            this.column = column;
        }
    }
}
