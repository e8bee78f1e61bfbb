package de.rendavia.mobileshop.ticketmanager.response;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.reflect.TypeToken;
import de.rendavia.mobileshop.ticketkauf.mticket.backend.BackendRegistry;
import de.rendavia.mobileshop.ticketkauf.mticket.common.GsonHolder;
import de.rendavia.mobileshop.ticketkauf.mticket.model.KeyValueParam;
import de.rendavia.mobileshop.ticketkauf.mticket.model.log.LogMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for (basic) CRUD operations on LogMessages
 */
public final class LogMessageDao extends BaseStore {

    /**
     * column names of LogMessage table
     */
    public enum LogMessageColumn {
        /**
         * Column strings must match the log_messages table. toLogMessage looks each one up by
         * name, and getColumnIndex returns -1 for a missing column.
         */
        MESSAGE_ID("message_id"),
        HOST("host"),
        BACKEND_KEY("backend_key"),
        MESSAGE_CODE("message_code"),
        MESSAGE("message"),
        DATE("date"),
        PARAMS("params"),
        ERRORCOUNT("errorcount"),
        RETRYDATE("retrydate");

        public String columnName;

        LogMessageColumn(String columnName) {
            this.columnName = columnName;
        }
    }

    public static final String MESSAGE_ID_COLUMN = LogMessageColumn.MESSAGE_ID.columnName;
    /**
     * The anonymous TypeToken subclass keeps the generic List<KeyValueParam> type at runtime,
     * which erasure would otherwise lose. The same type writes and reads the params column.
     */
    private static final Type PARAMS_TYPE = new TypeToken<List<KeyValueParam>>(){}.getType();

    @Override
    protected ContentValues toContentValues(Object obj) {
        final LogMessage message = (LogMessage) obj;
        final ContentValues ctv = new ContentValues();

        // Left out when the message has no id, so no placeholder id is written into the row.
        if (message.hasMessageId()) {
            ctv.put(LogMessageColumn.MESSAGE_ID.columnName, message.getMessageId());
        }
        ctv.put(LogMessageColumn.HOST.columnName, message.getHost());
        ctv.put(LogMessageColumn.BACKEND_KEY.columnName, message.getBackendKey());
        ctv.put(LogMessageColumn.MESSAGE_CODE.columnName, message.getMessageCode());
        ctv.put(LogMessageColumn.MESSAGE.columnName, message.getMessage());
        ctv.put(LogMessageColumn.DATE.columnName, message.getDate());
        // All params go into one JSON text column; for example, a single param becomes a
        // one-element JSON array.
        String json = GsonHolder.getGson().toJson(message.getParams(), PARAMS_TYPE);
        ctv.put(LogMessageColumn.PARAMS.columnName, json);
        ctv.put(LogMessageColumn.ERRORCOUNT.columnName, message.getErrorCount());
        ctv.put(LogMessageColumn.RETRYDATE.columnName, message.getRetryDate());

        return ctv;
    }

    public LogMessageDao(Context context, TicketDatabaseHelper helper) {
        super(context, helper);
    }

    @Override
    protected String getTableName() {
        return "log_messages";
    }

    @Override
    protected String getIdColumn() {
        return MESSAGE_ID_COLUMN;
    }

    private static LogMessage toLogMessage(Cursor cursor) {
        LogMessage logmessage = new LogMessage();
        logmessage.setMessageId(cursor.getInt(cursor.getColumnIndex(LogMessageColumn.MESSAGE_ID.columnName)));
        logmessage.setHost(cursor.getString(cursor.getColumnIndex(LogMessageColumn.HOST.columnName)));
        logmessage.setBackendKey(cursor.getString(cursor.getColumnIndex(LogMessageColumn.BACKEND_KEY.columnName)));
        logmessage.setMessageCode(cursor.getString(cursor.getColumnIndex(LogMessageColumn.MESSAGE_CODE.columnName)));
        logmessage.setMessage(cursor.getString(cursor.getColumnIndex(LogMessageColumn.MESSAGE.columnName)));
        logmessage.setDate(cursor.getString(cursor.getColumnIndex(LogMessageColumn.DATE.columnName)));
        String json = cursor.getString(cursor.getColumnIndex(LogMessageColumn.PARAMS.columnName));
        logmessage.addParams(GsonHolder.getGson().<List<KeyValueParam>>fromJson(json, PARAMS_TYPE));
        logmessage.setErrorCount(cursor.getInt(cursor.getColumnIndex(LogMessageColumn.ERRORCOUNT.columnName)));
        logmessage.setRetryDate(cursor.getLong(cursor.getColumnIndex(LogMessageColumn.RETRYDATE.columnName)));

        return logmessage;
    }

    /**
     * Query for all unsent log messages in the database.
     *
     * @return a collection of unsent messages as list.
     */
    public List<LogMessage> findUnsentMessages() {
        List<LogMessage> list = new ArrayList<>();
        // only select the log_messages on the current active backend
        String where = LogMessageColumn.BACKEND_KEY.columnName + " = ? AND " + LogMessageColumn.ERRORCOUNT.columnName + " = ?";
        String[] whereVars = new String[]{BackendRegistry.getActiveBackend().getBackendId(), "0"};

        // find all unsent messages in the log_messages table
        Cursor cursor = db.query(getTableName(), null, where, whereVars, null, null, null);

        while (cursor.moveToNext()) {
            list.add(toLogMessage(cursor));
        }
        cursor.close();

        return list;
    }

    /**
     * Query for log messages, which should be resend at the moment
     * Select all log messages with errors whose RETRYDATE has passed
     *
     * @return a collection of log messages to resend.
     */
    public List<LogMessage> findMessagesForRetry() {
        List<LogMessage> list = new ArrayList<>();
        // only select the log_messages on the current active backend
        String where = LogMessageColumn.BACKEND_KEY.columnName + " = ? AND " + LogMessageColumn.ERRORCOUNT.columnName + " > ? AND " + LogMessageColumn.RETRYDATE.columnName + " < ?";
        // RETRYDATE is compared with System.currentTimeMillis(), so it holds epoch milliseconds.
        // The comparison is strict: a retry date equal to now is only picked up on a later call.
        // Counts above 3 still match here until deleteFailedMessages removes them.
        String[] whereVars = new String[]{BackendRegistry.getActiveBackend().getBackendId(), "0", String.valueOf(System.currentTimeMillis())};

        // find all messages with errors which should be retried now
        Cursor cursor = db.query(getTableName(), null, where, whereVars, null, null, null);

        while (cursor.moveToNext()) {
            list.add(toLogMessage(cursor));
        }
        cursor.close();

        return list;
    }

    /**
     * Delete failed messages with an errorcount greater than 3
     */
    public int deleteFailedMessages() {
        // only select the log_messages on the current active backend
        String where = LogMessageColumn.BACKEND_KEY.columnName + " = ? AND " + LogMessageColumn.ERRORCOUNT.columnName + " > ?";
        // Strictly greater: a count of 3 is kept, and 4 or more is deleted. Like the queries, this
        // only touches the active backend's rows.
        String[] whereVars = new String[]{BackendRegistry.getActiveBackend().getBackendId(), "3"};

        // delete failed messages with more than 3 errors
        return db.delete(getTableName(), where, whereVars);
    }
}
