/*
 * Opens, creates and validates the SQLite file behind AnalyticsDatabase, which holds one table of
 * analytics events. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens
 * and checks that table, then passes it to the configured SQLite open helper factory;
 * createInvalidationTracker tells Room which table to watch. clearAllTables empties the table and
 * compacts the file, and analyticsEventDao hands out one shared DAO built on this database. The
 * delegate's version, the CREATE statement, the column map in onValidateSchema and the identity
 * hash must all describe the same schema.
 */
package com.valroto.android.foxkit.common.analytics.database.room.database;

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
import com.valroto.android.foxkit.common.analytics.database.room.dao.AnalyticsEventDao;
import com.valroto.android.foxkit.common.analytics.database.room.dao.AnalyticsEventDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for ANALYTICS_EVENTS_TABLE (schema version 5), in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
  // Volatile so that a thread reading it outside the lock in analyticsEventDao sees a fully built
  // DAO rather than a partly constructed one.
  private volatile AnalyticsEventDao _analyticsEventDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // 5 is the schema version; RoomOpenHelper compares it with the version stored in the file and
    // runs the migrations from the configuration when the file is older.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only id and the ten fields up to environment are NOT NULL, so a row needs nothing past
        // environment. AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ANALYTICS_EVENTS_TABLE` (`id` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, `eventTimestampUTC` INTEGER NOT NULL, `appName` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `sdkName` TEXT NOT NULL, `sdkVersion` TEXT NOT NULL, `sdkPlatform` TEXT NOT NULL, `platform` TEXT NOT NULL, `deviceModel` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `environment` TEXT NOT NULL, `event` TEXT, `eventType` TEXT, `eventSubType` TEXT, `exceptionType` TEXT, `exceptionSubType` TEXT, `exceptionMessage` TEXT, `customErrorCode` TEXT, `httpCode` INTEGER, `httpMessage` TEXT, `httpResponseTimeMs` INTEGER, `baseUrl` TEXT, `urlPath` TEXT, `fullUrl` TEXT, `qosQueueDepth` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash; the same literal is passed as the first hash to RoomOpenHelper
        // below, which compares the stored value with it when the file is opened.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b4c44f4cbcab33c1486550bec7d29a2f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used when Room rebuilds the schema instead of migrating; the callbacks hear about the
        // destructive migration only after the table is gone.
        db.execSQL("DROP TABLE IF EXISTS `ANALYTICS_EVENTS_TABLE`");
        // Reads the callback list once into a local so that the null check and the loop use the
        // same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file, so callbacks see the finished table.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open handle is stored and the invalidation tracker started before user callbacks
        // run, so a callback that queries through this database finds both ready.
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
        // Removes Room's FTS content-sync triggers before any migration runs; this schema declares
        // no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Capacity 25 matches the table's column count. Each Column gives the name, the SQLite
        // type, the NOT NULL flag, the position in the primary key (1 for id, 0 for the rest) and
        // no default value.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(25);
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
        _columnsEvents.put("environment", new TableInfo.Column("environment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("eventSubType", new TableInfo.Column("eventSubType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("exceptionType", new TableInfo.Column("exceptionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("exceptionSubType", new TableInfo.Column("exceptionSubType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("exceptionMessage", new TableInfo.Column("exceptionMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("customErrorCode", new TableInfo.Column("customErrorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("httpCode", new TableInfo.Column("httpCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("httpMessage", new TableInfo.Column("httpMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("httpResponseTimeMs", new TableInfo.Column("httpResponseTimeMs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("baseUrl", new TableInfo.Column("baseUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("urlPath", new TableInfo.Column("urlPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("fullUrl", new TableInfo.Column("fullUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvents.put("qosQueueDepth", new TableInfo.Column("qosQueueDepth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("ANALYTICS_EVENTS_TABLE", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        // Reads the columns, foreign keys and indices the file really has. Equality needs every
        // one to match, so a file without qosQueueDepth, or one where appName allows null, fails
        // here.
        final TableInfo _existingEvents = TableInfo.read(db, "ANALYTICS_EVENTS_TABLE");
        if (!_infoEvents.equals(_existingEvents)) {
          // A false result makes opening fail with this text, which shows the expected and the
          // found table one after the other.
          return new RoomOpenHelper.ValidationResult(false, "ANALYTICS_EVENTS_TABLE(com.valroto.android.foxkit.common.analytics.database.room.entity.AnalyticsEventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b4c44f4cbcab33c1486550bec7d29a2f", "8df61b2f623c350893875aae954e04a3");
    // The callback is the RoomOpenHelper built above; a null config.name gives an in-memory
    // database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views both maps are empty, and only ANALYTICS_EVENTS_TABLE
    // is tracked, so observers are notified after writes to that one table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ANALYTICS_EVENTS_TABLE");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleting every row does not reset the AUTOINCREMENT counter, so new ids continue past the
      // highest id ever used instead of starting again at 1.
      _db.execSQL("DELETE FROM `ANALYTICS_EVENTS_TABLE`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when the DELETE throws; setTransactionSuccessful was then skipped, so the delete
      // is rolled back.
      super.endTransaction();
      // A full checkpoint first copies the write-ahead log pages into the main file, so the VACUUM
      // that follows can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller already holds one the rows
      // are gone but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO type to the converter classes it needs; Room checks these against the
    // converters given to its builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AnalyticsEventDao.class, AnalyticsEventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below stay empty, and upgrades
    // depend only on the Migration objects or the destructive fallback in the configuration.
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
  public AnalyticsEventDao analyticsEventDao() {
    // The unlocked first check keeps calls cheap once the DAO exists. The second check inside the
    // lock stops two threads that both saw null from building two DAOs.
    if (_analyticsEventDao != null) {
      return _analyticsEventDao;
    } else {
      synchronized(this) {
        if(_analyticsEventDao == null) {
          _analyticsEventDao = new AnalyticsEventDao_Impl(this);
        }
        return _analyticsEventDao;
      }
    }
  }
}
