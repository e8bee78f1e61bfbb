package de.rendavia.mobileshop.ticketmanager.response;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Base of the stores of the ticket database: one table each, rows made from model objects by
 * toContentValues.
 */
public abstract class BaseStore {

    protected final Context context;
    protected final SQLiteDatabase db;

    public BaseStore(Context context, TicketDatabaseHelper helper) {
        this.context = context;
        this.db = helper.getWritableDatabase();
    }

    protected abstract String getTableName();

    protected abstract String getIdColumn();

    protected abstract ContentValues toContentValues(Object object);

    /**
     * The kind of a row's object: 0 for an anonymous entry, 1 for one of a customer account.
     */
    public int getType(Object object) {
        return 1;
    }

    /**
     * Deletes the rows that belong to a customer account; a table without accounts has none.
     *
     * @return number of deleted rows
     */
    public int deleteNonAnonymous() {
        return 0;
    }

    /**
     * @return the row id of the new row, or -1 on failure
     */
    public final long insert(Object object) {
        return db.insert(getTableName(), null, toContentValues(object));
    }

    /**
     * Inserts the row, replacing a row with the same key.
     *
     * @return the row id of the new row, or -1 on failure
     */
    public final long insertOrReplace(Object object) {
        return db.insertWithOnConflict(getTableName(), null, toContentValues(object), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Inserts or replaces all rows in one transaction.
     */
    public final void insertOrReplaceAll(List<?> objects) {
        db.beginTransaction();
        try {
            for (Object object : objects) {
                insertOrReplace(object);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return number of deleted rows
     */
    public final int deleteById(String id) {
        return db.delete(getTableName(), getIdColumn() + " = ?", new String[]{id});
    }
}
