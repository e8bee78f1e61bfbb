/*
 * Room database over two tables: passenger, and passengerOptions, whose rows point to a passenger
 * id and are deleted along with it. createOpenHelper wraps a RoomOpenHelper delegate at schema
 * version 2; that delegate creates, drops, opens and validates the tables. On every open it turns
 * on foreign keys and starts invalidation tracking before it notifies the registered callbacks.
 * The DAO is built lazily and reused. clearAllTables deletes all rows in one transaction, then
 * checkpoints the WAL and vacuums.
 */
package com.dormeria.feature.ride.creation.actions.util

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

public class PassengerDatabase_Impl : PassengerDatabase() {
  /**
   * Built at most once, on the first getPassengerDao call, and then shared for the life of this
   * database instance.
   */
  private val lazyPassengerDao: Lazy<PassengerDao> = lazy {
    PassengerDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 2 passed to the Delegate is the schema version that RoomOpenHelper compares against the
    // version stored on disk.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The passenger id has no AUTOINCREMENT, so callers must supply ids; inserting the same id
        // twice conflicts on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `passenger` (`id` INTEGER NOT NULL, `passenger_type_id` TEXT NOT NULL, `passenger_first_name` TEXT, `passenger_last_name` TEXT, PRIMARY KEY(`id`))")
        // Option rows get their own generated id; ON DELETE CASCADE removes a passenger's options
        // only while foreign keys are enabled, which onOpen does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `passengerOptions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `passenger_id` INTEGER NOT NULL, `option_id` TEXT NOT NULL, `passenger_option_value_type` INTEGER NOT NULL, `passenger_option_value` TEXT, FOREIGN KEY(`passenger_id`) REFERENCES `passenger`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexing passenger_id lets option lookups by passenger, and cascade checks on passenger
        // deletes, avoid scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_passengerOptions_passenger_id` ON `passengerOptions` (`passenger_id`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the schema identity hash in row 42 of the master table; it must equal the first
        // hash passed to RoomOpenHelper below, or the open fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '839716f5c8e17dec562e9b4f883c93bb')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `passenger`")
        db.execSQL("DROP TABLE IF EXISTS `passengerOptions`")
        // Callbacks learn about destructive migrations only after both tables are gone; a null
        // list means nothing was registered.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set first so that the tracker and the callbacks below already see an open
        // database.
        mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
        // Runs after each migration; neither table here is an FTS table.
        dropFtsSyncTriggers(db)
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read; the
      // first mismatch (passenger is checked first) is returned with both descriptions, and
      // success only if both tables match.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsPassenger: HashMap<String, TableInfo.Column> = HashMap(4)
        // The fourth argument is the primary-key position: 1 marks id as the first key column, and
        // 0 means the column is not part of the key.
        _columnsPassenger.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPassenger.put("passenger_type_id", TableInfo.Column("passenger_type_id", "TEXT",
            true, 0, null, 1))
        _columnsPassenger.put("passenger_first_name", TableInfo.Column("passenger_first_name",
            "TEXT", false, 0, null, 1))
        _columnsPassenger.put("passenger_last_name", TableInfo.Column("passenger_last_name",
            "TEXT", false, 0, null, 1))
        val _foreignKeysPassenger: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPassenger: HashSet<TableInfo.Index> = HashSet(0)
        val _infoPassenger: TableInfo = TableInfo("passenger", _columnsPassenger,
            _foreignKeysPassenger, _indicesPassenger)
        val _existingPassenger: TableInfo = TableInfo.read(db, "passenger")
        if (!_infoPassenger.equals(_existingPassenger)) {
          return RoomOpenHelper.ValidationResult(false, """
              |passenger(com.dormeria.feature.ride.creation.actions.util.PassengerEntity).
              | Expected:
              |""".trimMargin() + _infoPassenger + """
              |
              | Found:
              |""".trimMargin() + _existingPassenger)
        }
        val _columnsPassengerOptions: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsPassengerOptions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPassengerOptions.put("passenger_id", TableInfo.Column("passenger_id", "INTEGER",
            true, 0, null, 1))
        _columnsPassengerOptions.put("option_id", TableInfo.Column("option_id", "TEXT", true, 0,
            null, 1))
        _columnsPassengerOptions.put("passenger_option_value_type",
            TableInfo.Column("passenger_option_value_type", "INTEGER", true, 0, null, 1))
        _columnsPassengerOptions.put("passenger_option_value",
            TableInfo.Column("passenger_option_value", "TEXT", false, 0, null, 1))
        val _foreignKeysPassengerOptions: HashSet<TableInfo.ForeignKey> = HashSet(1)
        // Arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns, matching the CREATE TABLE clause.
        _foreignKeysPassengerOptions.add(TableInfo.ForeignKey("passenger", "CASCADE", "NO ACTION",
            listOf("passenger_id"), listOf("id")))
        val _indicesPassengerOptions: HashSet<TableInfo.Index> = HashSet(1)
        _indicesPassengerOptions.add(TableInfo.Index("index_passengerOptions_passenger_id", false,
            listOf("passenger_id"), listOf("ASC")))
        val _infoPassengerOptions: TableInfo = TableInfo("passengerOptions",
            _columnsPassengerOptions, _foreignKeysPassengerOptions, _indicesPassengerOptions)
        val _existingPassengerOptions: TableInfo = TableInfo.read(db, "passengerOptions")
        if (!_infoPassengerOptions.equals(_existingPassengerOptions)) {
          return RoomOpenHelper.ValidationResult(false, """
              |passengerOptions(com.dormeria.feature.ride.creation.actions.util.PassengerOptionEntity).
              | Expected:
              |""".trimMargin() + _infoPassengerOptions + """
              |
              | Found:
              |""".trimMargin() + _existingPassengerOptions)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "839716f5c8e17dec562e9b4f883c93bb", "ecde737276ab74d0be9d39f0e0c6ec3b")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Tracks changes to both tables by name, with no view or shadow-table mappings.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "passenger", "passengerOptions")

  public override fun clearAllTables() {
    // Deleting and vacuuming block, so this must not run on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.getOpenHelper().getWritableDatabase()
    try {
      super.beginTransaction()
      // Once passenger rows go, cascade already removes their options; the second DELETE clears
      // any rows left over.
      _db.execSQL("DELETE FROM `passenger`")
      _db.execSQL("DELETE FROM `passengerOptions`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Runs in finally, after the transaction ends, because VACUUM cannot run inside an open
      // transaction; the inTransaction check skips it when an outer transaction is still active.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // Only PassengerDao is listed, keyed to whatever converters its implementation reports.
    _typeConvertersMap.put(PassengerDao::class.java, PassengerDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the set is empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * There are no auto-migrations, so schema changes rely only on migrations supplied through the
   * builder configuration.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same lazily built DAO on every call.
   */
  public override fun getPassengerDao(): PassengerDao = lazyPassengerDao.value
}
