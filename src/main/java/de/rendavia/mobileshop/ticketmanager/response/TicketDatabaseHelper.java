package de.rendavia.mobileshop.ticketmanager.response;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import de.rendavia.mobileshop.ticketkauf.mticket.common.LogCat;

import java.util.ArrayList;
import java.util.List;

public class TicketDatabaseHelper extends SQLiteOpenHelper {
    public static final String TAG = "l";
    private static TicketDatabaseHelper instance;

    private TicketDatabaseHelper(Context context) {
        // Schema version 100; changing it sends the next open through onUpgrade or onDowngrade,
        // and both wipe the data.
        super(context, "TicketManager.db", null, 100);
    }

    public static synchronized TicketDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the static helper holds no reference to an
            // Activity or other short-lived context.
            instance = new TicketDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly() && Build.VERSION.SDK_INT < 16) {
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    // The shared instance is kept open for the lifetime of the process
    @Override
    public synchronized void close() {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogCat.v(TAG, "onUpgrade old " + oldVersion + " new " + newVersion);
        // SQLiteOpenHelper sends downgrades to onDowngrade on its own, so this branch matters only
        // for direct calls; both paths drop and recreate, so going from 99 to 100 empties every
        // table.
        if (oldVersion > newVersion) {
            onDowngrade(db, oldVersion, newVersion);
        } else {
            dropAllTables(db);
            onCreate(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogCat.v(TAG, "onDowngrade old " + oldVersion + " new " + newVersion);
        dropAllTables(db);
        onCreate(db);
    }

    private static List<String> getTableNames(SQLiteDatabase db) {
        List<String> tables = new ArrayList<>();
        // Lists every table present in sqlite_master, including ones onCreate does not define, so
        // dropAllTables removes those too.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        while (cursor.moveToNext()) {
            String table = cursor.getString(cursor.getColumnIndex("name"));
            tables.add(table);
            LogCat.v(TAG, "getTableNames(): ".concat(String.valueOf(table)));
        }
        // android_metadata belongs to the Android framework and sqlite_sequence to SQLite itself,
        // which refuses to drop it, so both are excluded.
        tables.remove("android_metadata");
        tables.remove("sqlite_sequence");
        cursor.close();
        return tables;
    }

    private static void dropAllTables(SQLiteDatabase db) {
        dropTables(db, getTableNames(db));
    }

    private static void dropTables(SQLiteDatabase db, List<String> tables) {
        for (String table : tables) {
            String sql = "DROP TABLE IF EXISTS ".concat(String.valueOf(table));
            LogCat.v(TAG, "dropTables(): ".concat(String.valueOf(sql)));
            db.execSQL(sql);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ticket( ");
        builder.append(TicketStore.TicketColumn.TICKET_ID.column + " TEXT PRIMARY KEY, ");
        builder.append(TicketStore.TicketColumn.HOST.column + " TEXT NOT NULL, ");
        builder.append(TicketStore.TicketColumn.PURCHASE_ID.column + " TEXT NOT NULL, ");
        builder.append(TicketStore.TicketColumn.BACKEND_KEY.column + " TEXT NOT NULL, ");
        builder.append(TicketStore.TicketColumn.META.column + " TEXT, ");
        builder.append(TicketStore.TicketColumn.META_SIGNATURE.column + " TEXT, ");
        builder.append(TicketStore.TicketColumn.TEMPLATE.column + " TEXT, ");
        builder.append(TicketStore.TicketColumn.TEMPLATE_SIGNATURE.column + " TEXT, ");
        builder.append(TicketStore.TicketColumn.CERTIFICATE.column + " TEXT, ");
        builder.append(TicketStore.TicketColumn.AZTEC_CONTENT.column + " TEXT, ");
        // SQLite requires a foreign key's parent columns to be a primary key or uniquely indexed,
        // so this composite UNIQUE lets ticket_meta reference these three columns; it also rejects
        // a second ticket with the same host, purchase id and backend key.
        builder.append("UNIQUE (" + TicketStore.TicketColumn.HOST.column + ", " + TicketStore.TicketColumn.PURCHASE_ID.column + ", " + TicketStore.TicketColumn.BACKEND_KEY.column + "))");
        LogCat.v(TAG, "execSQL: " + builder.toString());
        db.execSQL(builder.toString());
        StringBuilder builder2 = new StringBuilder();
        builder2.append("CREATE TABLE ticket_meta( ");
        builder2.append(TicketMetaStore.TicketMetaColumn.META_ID.column + " TEXT PRIMARY KEY,");
        builder2.append(TicketMetaStore.TicketMetaColumn.HOST.column + " TEXT NOT NULL, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.PURCHASE_ID.column + " TEXT NOT NULL, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.BACKEND_KEY.column + " TEXT NOT NULL, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.TITLE.column + " TEXT, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.DESCRIPTION.column + " TEXT, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.ANONYMOUS.column + " INTEGER, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.CUSTOMER_CODE.column + " TEXT, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.VU_NAME.column + " TEXT, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.VU_ROLE.column + " TEXT, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.VALIDITY_BEGIN.column + " INTEGER, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.VALIDITY_END.column + " INTEGER, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.DISPLAY_VALID_END.column + " INTEGER, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.DISPLAY_TICKET_TEMPLATE_END.column + " INTEGER, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.VALID_DATETIME_STRING.column + " TEXT, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.HAS_TEMPLATE.column + " INTEGER, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.PURCHASE_DATETIME.column + " INTEGER,");
        builder2.append(TicketMetaStore.TicketMetaColumn.DISTRIBUTION_METHOD.column + " TEXT, ");
        builder2.append(TicketMetaStore.TicketMetaColumn.PARAMETERS.column + " TEXT, ");
        // Meta rows must match an existing ticket on all three columns; updating those columns or
        // deleting the ticket updates or deletes its meta rows, as long as foreign keys are
        // enabled as configured above.
        builder2.append("FOREIGN KEY (" + TicketMetaStore.TicketMetaColumn.HOST.column + ", " + TicketMetaStore.TicketMetaColumn.PURCHASE_ID.column + ", ");
        builder2.append(TicketMetaStore.TicketMetaColumn.BACKEND_KEY.column + ") REFERENCES ");
        builder2.append("ticket(" + TicketStore.TicketColumn.HOST.column + ", " + TicketStore.TicketColumn.PURCHASE_ID.column + ", ");
        builder2.append(TicketStore.TicketColumn.BACKEND_KEY.column + ") ON UPDATE CASCADE ON DELETE CASCADE");
        builder2.append(");");
        LogCat.v(TAG, "execSQL: " + builder2.toString());
        db.execSQL(builder2.toString());
        // INTEGER PRIMARY KEY makes the id an alias of the rowid, so an insert without an id gets
        // the next number; this table has no foreign key and is not affected by ticket deletions.
        String createSPSql = "CREATE TABLE log_messages( " + LogMessageDao.MESSAGE_ID_COLUMN + " INTEGER PRIMARY KEY, " + LogMessageDao.LogMessageColumn.HOST.columnName + " TEXT, " + LogMessageDao.LogMessageColumn.BACKEND_KEY.columnName + " TEXT, " + LogMessageDao.LogMessageColumn.MESSAGE_CODE.columnName + " TEXT, " + LogMessageDao.LogMessageColumn.MESSAGE.columnName + " TEXT, " + LogMessageDao.LogMessageColumn.DATE.columnName + " TEXT, " + LogMessageDao.LogMessageColumn.PARAMS.columnName + " TEXT, " + LogMessageDao.LogMessageColumn.ERRORCOUNT.columnName + " INTEGER, " + LogMessageDao.LogMessageColumn.RETRYDATE.columnName + " INTEGER );";
        db.execSQL(createSPSql);
    }
}
