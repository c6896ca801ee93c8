/*
 * Opens, creates and validates the SQLite file behind NewRelicDatabase, whose one table stores New
 * Relic events until they are posted. createOpenHelper builds a RoomOpenHelper delegate for schema
 * version 4 and passes it to the configured open helper factory. The tracker watches that table,
 * clearAllTables empties and compacts it, and newRelicEventDao returns one shared DAO. This table
 * has 22 columns, without the environment, event and httpMessage columns of the analytics table,
 * so its CREATE statement, validation map and identity hash must change together.
 */
package com.valroto.android.foxkit.common.newrelic.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for NEW_RELIC_EVENTS_TABLE (schema version 4), in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewRelicDatabase_Impl extends NewRelicDatabase {
  // Volatile so that the DAO published inside the lock is seen fully built by threads that read it
  // without the lock.
  private volatile NewRelicEventDao _newRelicEventDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The file's stored version is compared with 4; an older file is upgraded with the configured
    // migrations or rebuilt through dropAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The ten fields from id to osVersion are NOT NULL; the event, exception, HTTP and queue
        // fields may be null. AUTOINCREMENT keeps the id of a deleted row from being reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NEW_RELIC_EVENTS_TABLE` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `eventTimestampUTC` INTEGER NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `sdkName` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `sdkPlatform` TEXT NOT NULL, `platform` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `eventType` TEXT, `eventSubType` TEXT, `exceptionType` TEXT, `exceptionSubType` TEXT, `exceptionMessage` TEXT, `customErrorCode` TEXT, `httpCode` INTEGER, `httpResponseTimeMs` INTEGER, `baseUrl` TEXT, `urlPath` TEXT, `fullUrl` TEXT, `qosQueueDepth` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same literal given to RoomOpenHelper below, which reads it
        // back from room_master_table to check that the file matches this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6ff1f219940ce23ae7cdaee904960398')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called when the schema is rebuilt instead of migrated; callbacks are told of the
        // destructive migration after the drop.
        db.execSQL("DROP TABLE IF EXISTS `NEW_RELIC_EVENTS_TABLE`");
        // A single read of mCallbacks into a local keeps the null check and the loop on the same
        // list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Follows createAllTables for a new file, so callbacks already see the table.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle and the invalidation tracker are set up before any user callback runs, so
        // callbacks can query through this database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops Room's FTS content-sync triggers ahead of migrations; this schema has no FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 22 matches the column count. Column arguments are the name, the type, NOT NULL,
        // the primary-key position (1 only for id) and no default.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(22);
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventTimestampUTC", new TableInfo.Column("eventTimestampUTC", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("appName", new TableInfo.Column("appName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("sdkName", new TableInfo.Column("sdkName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("sdkVersion", new TableInfo.Column("sdkVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("sdkPlatform", new TableInfo.Column("sdkPlatform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventSubType", new TableInfo.Column("eventSubType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("exceptionType", new TableInfo.Column("exceptionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("exceptionSubType", new TableInfo.Column("exceptionSubType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("customErrorCode", new TableInfo.Column("customErrorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("httpCode", new TableInfo.Column("httpCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("httpResponseTimeMs", new TableInfo.Column("httpResponseTimeMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("urlPath", new TableInfo.Column("urlPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("fullUrl", new TableInfo.Column("fullUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("qosQueueDepth", new TableInfo.Column("qosQueueDepth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("NEW_RELIC_EVENTS_TABLE", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        // Reads the table as it exists in the file; a column that is missing, added, typed
        // differently or with a different NOT NULL flag makes the equality below false.
        final TableInfo _existingEvents = TableInfo.read(db, "NEW_RELIC_EVENTS_TABLE");
        if (!_infoEvents.equals(_existingEvents)) {
          // A false result stops the database from opening and reports the expected and found
          // table definitions.
          return new RoomOpenHelper.ValidationResult(false, "NEW_RELIC_EVENTS_TABLE(com.valroto.android.foxkit.common.newrelic.room.NewRelicEventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6ff1f219940ce23ae7cdaee904960398", "facd33cda7c8e36942e128c5daa687ee");
    // Builds the platform helper configuration with the RoomOpenHelper as its callback; a null
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist here, so both maps are empty and writes to
    // NEW_RELIC_EVENTS_TABLE are the only changes observers hear about.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NEW_RELIC_EVENTS_TABLE");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The id counter kept by AUTOINCREMENT survives this delete, so ids after a clear keep
      // increasing.
      _db.execSQL("DELETE FROM `NEW_RELIC_EVENTS_TABLE`");
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction; if the DELETE threw, the success mark was never set and the
      // delete rolls back.
      super.endTransaction();
      // The FULL checkpoint moves write-ahead log content into the main file so that VACUUM can
      // reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so a caller that holds an outer transaction gets
      // the rows deleted but the file left at its old size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which converter classes the DAO needs, so it can check that the builder supplied
    // them.
    _typeConvertersMap.put(NewRelicEventDao.class, NewRelicEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so upgrades come only from the
    // configuration's Migration objects or its destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public NewRelicEventDao newRelicEventDao() {
    // Skips the lock once the DAO exists; the check repeated inside the lock keeps two racing
    // threads from each building one.
    if (_newRelicEventDao != null) {
      return _newRelicEventDao;
    } else {
      synchronized(this) {
        if(_newRelicEventDao == null) {
          _newRelicEventDao = new NewRelicEventDao_Impl(this);
        }
        return _newRelicEventDao;
      }
    }
  }
}
