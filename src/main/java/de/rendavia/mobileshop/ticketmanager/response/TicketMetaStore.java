/*
 * Maps TicketMeta objects to and from rows of the ticket_meta table through BaseStore, which this
 * class supplies with the table name, the meta_id key column and a row conversion. toContentValues
 * writes the columns and readMetas reads the same set back, storing the two flags as 1 or 0. The
 * finder methods build parameterized selections on backend_key, host and anonymous. Each finder
 * hands its cursor to readMetas, which fills the caller's list and closes the cursor. The
 * current-backend queries find only rows whose backend_key equals the active backend's id.
 */
package de.rendavia.mobileshop.ticketmanager.response;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.model.ticket.TicketMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * Store for ticket metas
 *
 */
public class TicketMetaStore extends BaseStore {

    /**
     * Key column reported to BaseStore by getIdColumn.
     */
    public static final String META_ID_COLUMN = TicketMetaColumn.META_ID.column;
    private static final String TAG = "ad";

    /**
     * Constructor for the TicketMetaStore.
     *
     * @param context  the context of the application.
     * @param dbHelper the database helper to get the connection.
     */
    public TicketMetaStore(final Context context, final TicketDatabaseHelper dbHelper) {
        super(context, dbHelper);
    }

    @Override
    protected final String getTableName() {
        return "ticket_meta";
    }

    @Override
    protected final String getIdColumn() {
        return META_ID_COLUMN;
    }

    @Override
    protected final ContentValues toContentValues(final Object object) {
        // Callers must pass a TicketMeta; any other type fails here with ClassCastException.
        final TicketMeta ticketMeta = (TicketMeta) object;
        final ContentValues values = new ContentValues();
        values.put(TicketMetaColumn.META_ID.column, ticketMeta.getMetaId());
        values.put(TicketMetaColumn.HOST.column, ticketMeta.getHost());
        // The meta's ticket id is stored in purchase_id, the column TicketStore compares against
        // ticket.purchase_id when it keeps or deletes tickets that have anonymous metas.
        values.put(TicketMetaColumn.PURCHASE_ID.column, ticketMeta.getTicketId());
        values.put(TicketMetaColumn.BACKEND_KEY.column, ticketMeta.getBackendKey());
        values.put(TicketMetaColumn.TITLE.column, ticketMeta.getTitle());
        values.put(TicketMetaColumn.DESCRIPTION.column, ticketMeta.getDescription());
        // Booleans are stored as 1 or 0. readMetas maps only 1 back to true, and
        // deleteNonAnonymous and findAnonymous select on these exact values.
        values.put(TicketMetaColumn.ANONYMOUS.column, ticketMeta.isAnonymous() ? 1 : 0);
        values.put(TicketMetaColumn.CUSTOMER_CODE.column, ticketMeta.getCustomerCode());
        values.put(TicketMetaColumn.VU_NAME.column, ticketMeta.getVUName());
        values.put(TicketMetaColumn.VU_ROLE.column, ticketMeta.getVURole());
        values.put(TicketMetaColumn.VALIDITY_BEGIN.column, ticketMeta.getValidityBegin());
        values.put(TicketMetaColumn.VALIDITY_END.column, ticketMeta.getValidityEnd());
        values.put(TicketMetaColumn.DISPLAY_VALID_END.column, ticketMeta.getDisplayValidEnd());
        values.put(TicketMetaColumn.DISPLAY_TICKET_TEMPLATE_END.column, ticketMeta.getDisplayTicketTemplateEnd());
        values.put(TicketMetaColumn.VALID_DATETIME_STRING.column, ticketMeta.getValidDatetimeString());
        values.put(TicketMetaColumn.DISTRIBUTION_METHOD.column, ticketMeta.getDistributionMethod());
        values.put(TicketMetaColumn.PURCHASE_DATETIME.column, ticketMeta.getPurchaseDatetime());
        values.put(TicketMetaColumn.HAS_TEMPLATE.column, ticketMeta.hasTemplate() ? 1 : 0);
        return values;
    }

    @Override
    public final int getType(final Object object) {
        // A null object passes the cast and falls through to super.getType; only a non-null
        // anonymous meta gets type 0.
        final TicketMeta meta = (TicketMeta) object;
        if (meta != null && meta.isAnonymous()) {
            return 0;

        }
        return super.getType(meta);
    }


    /**
     * Deletes all non-anonymous TicketMeta rows from the table.
     *
     * @return Nr of deleted rows.
     */
    @Override
    public final int deleteNonAnonymous() {
        // Removes rows whose anonymous value is 0, as toContentValues writes for non-anonymous
        // metas, and keeps rows with 1. Example: three rows with anonymous 1, 0, 0 give a return
        // value of 2.
        return this.db.delete("ticket_meta", TicketMetaColumn.ANONYMOUS.column + " = 0", null);
    }

    /**
     * Retrieves a list of metas for the current backend
     *
     * @return list of metas for the current backend
     */
    public final List<TicketMeta> findForCurrentBackend() {
        Cursor c = null;
        List<TicketMeta> metas = new ArrayList<>();
        String where = TicketMetaColumn.BACKEND_KEY.column + " = ?";
        // Matches the active backend's id against backend_key, the value storeTickets stamps on
        // each meta it saves.
        String[] whereArgs = new String[]{de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry.getActiveBackend().getBackendId()};
        String orderBy = TicketMetaColumn.VALIDITY_BEGIN.column + " DESC, " + TicketMetaColumn.PURCHASE_DATETIME + " DESC";


        // Passing null as the column list selects every column, which readMetas needs for its
        // getColumnIndex lookups.
        c = this.db.query("ticket_meta", null, where, whereArgs, null, null, orderBy);
        readMetas(c, metas);
        return metas;
    }

    private static void readMetas(Cursor c, List<TicketMeta> metas) {
        // moveToNext starts before the first row, so an empty result leaves metas untouched. New
        // metas are appended after any entries the caller already put in the list.
        while (c.moveToNext()) {
            TicketMeta meta = new TicketMeta();
            meta.setMetaId(c.getString(c.getColumnIndex(TicketMetaColumn.META_ID.column)));
            meta.setHost(c.getString(c.getColumnIndex(TicketMetaColumn.HOST.column)));
            meta.setTicketId(c.getString(c.getColumnIndex(TicketMetaColumn.PURCHASE_ID.column)));
            meta.setBackendKey(c.getString(c.getColumnIndex(TicketMetaColumn.BACKEND_KEY.column)));
            meta.setTitle(c.getString(c.getColumnIndex(TicketMetaColumn.TITLE.column)));
            meta.setDescription(c.getString(c.getColumnIndex(TicketMetaColumn.DESCRIPTION.column)));
            // Any value other than 1, including 0, reads back as false.
            meta.setAnonymous((c.getInt(c.getColumnIndex(TicketMetaColumn.ANONYMOUS.column)) == 1) ? true : false);
            meta.setCustomerCode(c.getString(c.getColumnIndex(TicketMetaColumn.CUSTOMER_CODE.column)));
            meta.setVUName(c.getString(c.getColumnIndex(TicketMetaColumn.VU_NAME.column)));
            meta.setVURole(c.getString(c.getColumnIndex(TicketMetaColumn.VU_ROLE.column)));
            meta.setValidityBegin(c.getLong(c.getColumnIndex(TicketMetaColumn.VALIDITY_BEGIN.column)));
            meta.setValidityEnd(c.getLong(c.getColumnIndex(TicketMetaColumn.VALIDITY_END.column)));
            meta.setDisplayValidEnd(c.getLong(c.getColumnIndex(TicketMetaColumn.DISPLAY_VALID_END.column)));
            meta.setDisplayTicketTemplateEnd(c.getLong(c.getColumnIndex(TicketMetaColumn.DISPLAY_TICKET_TEMPLATE_END.column)));
            meta.setValidDatetimeString(c.getString(c.getColumnIndex(TicketMetaColumn.VALID_DATETIME_STRING.column)));
            meta.setDistributionMethod(c.getString(c.getColumnIndex(TicketMetaColumn.DISTRIBUTION_METHOD.column)));
            meta.setPurchaseDatetime(c.getLong(c.getColumnIndex(TicketMetaColumn.PURCHASE_DATETIME.column)));
            meta.setTemplate(c.getInt(c.getColumnIndex(TicketMetaColumn.HAS_TEMPLATE.column)) == 1);
            metas.add(meta);
        }
        // The cursor is closed here, so none of the three finders use it after this call.
        c.close();
    }

    /**
     * Retrieves a list of metas for the given host and backend key
     *
     * @return list of metas for the given host and backend key
     */
    public final List<TicketMeta> findByHostAndBackendKey(final String host, final String backendKey) {
        Cursor c = null;
        List<TicketMeta> metas = new ArrayList<>();
        // Both host and backend key must match exactly. The values go in as bound arguments rather
        // than being spliced into the SQL.
        String where = TicketMetaColumn.HOST.column + " = ? AND " + TicketMetaColumn.BACKEND_KEY.column + " = ?";
        String[] whereArgs = new String[]{host, backendKey};
        String orderBy = TicketMetaColumn.VALIDITY_BEGIN.column + " DESC, " + TicketMetaColumn.PURCHASE_DATETIME + " DESC";


        c = this.db.query("ticket_meta", null, where, whereArgs, null, null, orderBy);
        readMetas(c, metas);
        return metas;
    }


    /**
     * Retrieves the anonymous metas of the current backend
     *
     * @return list of anonymous metas
     */
    public final List<TicketMeta> findAnonymous() {
        final List<TicketMeta> metas = new ArrayList<>();
        final String selection = TicketMetaColumn.BACKEND_KEY.column + " = ? AND " + TicketMetaColumn.ANONYMOUS.column + " = ?";
        // "1" is bound as text and compared with the anonymous column, selecting the metas of the
        // active backend that were stored with the flag set. No order is requested, so the row
        // order is left to SQLite.
        final String[] selectionArgs = new String[]{BackendRegistry.getActiveBackend().getBackendId(), "1"};
        final Cursor cursor = this.db.query("ticket_meta", null, selection, selectionArgs, null, null, null);
        readMetas(cursor, metas);

        return metas;
    }

    /**
     * Maps each constant to its SQL column name. The column field is read when building
     * ContentValues, selections and cursor lookups.
     */
    public enum TicketMetaColumn {

        META_ID("meta_id"),
        HOST("host"),
        PURCHASE_ID("purchase_id"),
        BACKEND_KEY("backend_key"),
        TITLE("title"),
        DESCRIPTION("description"),
        ANONYMOUS("anonymous"),
        CUSTOMER_CODE("customer_code"),
        VU_NAME("vu_name"),
        VU_ROLE("vu_role"),
        VALIDITY_BEGIN("validity_begin"),
        VALIDITY_END("validity_end"),
        DISPLAY_VALID_END("display_valid_end"),
        DISPLAY_TICKET_TEMPLATE_END("display_ticket_template_end"),
        VALID_DATETIME_STRING("valid_datetime_string"),
        HAS_TEMPLATE("has_template"),
        PURCHASE_DATETIME("purchase_datetime"),
        DISTRIBUTION_METHOD("distribution_method"),
        @Deprecated
        AZTEC_CONTENT("aztec_content"),
        PARAMETERS("parameters");

        public String column;

        private TicketMetaColumn(final String column) {
            this.column = column;
        }
    }
}
