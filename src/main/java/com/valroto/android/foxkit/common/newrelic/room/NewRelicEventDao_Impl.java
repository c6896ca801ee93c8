/*
 * Stores, reads and deletes event rows in the NEW_RELIC_EVENTS_TABLE SQLite table through a Room
 * database, mapping each row to and from a NewRelicEventEntity with 22 columns. The constructor
 * builds three reusable statements: a 22-column insert, a delete by id, and a delete of every row.
 * The write methods each run inside their own transaction on the shared database. Reads bind a
 * LIKE pattern on sdkName and rebuild entities column by column from a cursor, in ascending id
 * order.
 */
package com.valroto.android.foxkit.common.newrelic.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewRelicEventDao_Impl implements NewRelicEventDao {
  // The database that every statement and transaction in this class runs against; the adapters
  // below are built on the same instance.
  private final RoomDatabase __db;

  // Binds one entity's 22 values in the exact column order of its INSERT, so a new column must be
  // added to both bind and createQuery at the same position.
  private final EntityInsertionAdapter<NewRelicEventEntity> __insertionAdapterOfNewRelicEventEntity;

  // Deletes rows by id only; no other entity field affects which row is removed.
  private final EntityDeletionOrUpdateAdapter<NewRelicEventEntity> __deletionAdapterOfNewRelicEventEntity;

  // A single compiled DELETE statement that is acquired and released around each deleteAllEvents
  // call rather than compiled again every time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  public NewRelicEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewRelicEventEntity = new EntityInsertionAdapter<NewRelicEventEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, NewRelicEventEntity value) {
        // The id and the timestamp are bound directly with no null check. Every other value is an
        // object that may be null and is bound as SQL NULL when it is.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getEventTimestampUTC());
        if (value.getAppName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAppName());
        }
        if (value.getAppVersion() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAppVersion());
        }
        if (value.getSdkName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSdkName());
        }
        if (value.getSdkVersion() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSdkVersion());
        }
        if (value.getSdkPlatform() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getSdkPlatform());
        }
        if (value.getPlatform() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getPlatform());
        }
        if (value.getDeviceModel() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getDeviceModel());
        }
        if (value.getOsVersion() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getOsVersion());
        }
        if (value.getEventType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEventType());
        }
        if (value.getEventSubType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getEventSubType());
        }
        if (value.getExceptionType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getExceptionType());
        }
        if (value.getExceptionSubType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getExceptionSubType());
        }
        if (value.getExceptionMessage() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getExceptionMessage());
        }
        if (value.getCustomErrorCode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getCustomErrorCode());
        }
        // httpCode is bound with bindLong, which widens the Integer value. It is read back with
        // getInt in getAllEventEntities.
        if (value.getHttpCode() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, value.getHttpCode());
        }
        if (value.getHttpResponseTimeMs() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getHttpResponseTimeMs());
        }
        if (value.getBaseUrl() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getBaseUrl());
        }
        if (value.getUrlPath() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getUrlPath());
        }
        if (value.getFullUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getFullUrl());
        }
        // This is the 22nd and last parameter. A value bound at the wrong index would be stored in
        // a neighbouring column with no error.
        if (value.getQosQueueDepth() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, value.getQosQueueDepth());
        }
      }

      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, so an entity with the default id of 0 gets a
        // key from SQLite if id is an integer primary key. OR ABORT makes a conflict, such as an
        // id that already exists, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `NEW_RELIC_EVENTS_TABLE` (`id`,`eventTimestampUTC`,`appName`,`appVersion`,`sdkName`,`sdkVersion`,`sdkPlatform`,`platform`,`deviceModel`,`osVersion`,`eventType`,`eventSubType`,`exceptionType`,`exceptionSubType`,`exceptionMessage`,`customErrorCode`,`httpCode`,`httpResponseTimeMs`,`baseUrl`,`urlPath`,`fullUrl`,`qosQueueDepth`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfNewRelicEventEntity = new EntityDeletionOrUpdateAdapter<NewRelicEventEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, NewRelicEventEntity value) {
        // Only parameter 1 exists in the delete query, so the id is the sole value bound for each
        // entity.
        statement.bindLong(1, value.getId());
      }

      @Override
      public String createQuery() {
        // The backticks quote the table and column names exactly as written; the DELETE removes at
        // most the one row whose id matches.
        return "DELETE FROM `NEW_RELIC_EVENTS_TABLE` WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row in the table, whatever its sdkName.
        final String _query = "DELETE FROM NEW_RELIC_EVENTS_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertEvent(final NewRelicEventEntity event) {
    // Throws if the calling thread is inside a suspending Room transaction, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction so an exception from OR ABORT leaves the database
    // unchanged. setTransactionSuccessful is skipped in that case, so endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewRelicEventEntity.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      // This runs even after a failure, so the transaction is always closed; the exception from
      // the insert still reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvents(final List<NewRelicEventEntity> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each entity in the list, all within this one
      // transaction. Ids that are not in the table delete nothing, and an empty list commits an
      // empty transaction. The count of deleted rows it returns is discarded.
      __deletionAdapterOfNewRelicEventEntity.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEvents() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block,
    // so it is returned whether or not the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is ignored; an empty table simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, once the statement is no longer in use, so a later
      // call can reuse it.
      __preparedStmtOfDeleteAllEvents.release(_stmt);
    }
  }

  @Override
  public List<NewRelicEventEntity> getAllEventEntities(final String sdk) {
    // LIKE treats % and _ in sdk as wildcards, so a caller can pass an exact name or a pattern. In
    // SQLite, LIKE also ignores case for ASCII letters by default. ORDER BY id asc returns rows in
    // ascending key order.
    final String _sql = "SELECT * FROM NEW_RELIC_EVENTS_TABLE WHERE sdkName LIKE ? ORDER BY id asc";
    // Takes a pooled query object sized for one argument; it must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sdk binds NULL, and `sdkName LIKE NULL` is never true, so the result is then an empty
    // list.
    if (sdk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sdk);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copied cursor, and null means no cancellation signal, so the
    // cursor reads straight from the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A missing column throws here rather
      // than partway through the rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEventTimestampUTC = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimestampUTC");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
      final int _cursorIndexOfSdkName = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkName");
      final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkVersion");
      final int _cursorIndexOfSdkPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "sdkPlatform");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSubType");
      final int _cursorIndexOfExceptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionType");
      final int _cursorIndexOfExceptionSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionSubType");
      final int _cursorIndexOfExceptionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionMessage");
      final int _cursorIndexOfCustomErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customErrorCode");
      final int _cursorIndexOfHttpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "httpCode");
      final int _cursorIndexOfHttpResponseTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "httpResponseTimeMs");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfFullUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullUrl");
      final int _cursorIndexOfQosQueueDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "qosQueueDepth");
      // The list is sized to the row count up front, so adding rows never resizes it.
      final List<NewRelicEventEntity> _result = new ArrayList<NewRelicEventEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass reads exactly one row, and an empty
      // result skips the loop.
      while (_cursor.moveToNext()) {
        final long _tmpEventTimestampUTC;
        // The timestamp is read as a plain long with no null check, matching the primitive that is
        // bound on insert.
        _tmpEventTimestampUTC = _cursor.getLong(_cursorIndexOfEventTimestampUTC);
        final String _tmpAppName;
        if (_cursor.isNull(_cursorIndexOfAppName)) {
          _tmpAppName = null;
        } else {
          _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        }
        final String _tmpAppVersion;
        if (_cursor.isNull(_cursorIndexOfAppVersion)) {
          _tmpAppVersion = null;
        } else {
          _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
        }
        final String _tmpSdkName;
        if (_cursor.isNull(_cursorIndexOfSdkName)) {
          _tmpSdkName = null;
        } else {
          _tmpSdkName = _cursor.getString(_cursorIndexOfSdkName);
        }
        final String _tmpSdkVersion;
        if (_cursor.isNull(_cursorIndexOfSdkVersion)) {
          _tmpSdkVersion = null;
        } else {
          _tmpSdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
        }
        final String _tmpSdkPlatform;
        if (_cursor.isNull(_cursorIndexOfSdkPlatform)) {
          _tmpSdkPlatform = null;
        } else {
          _tmpSdkPlatform = _cursor.getString(_cursorIndexOfSdkPlatform);
        }
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        final String _tmpOsVersion;
        if (_cursor.isNull(_cursorIndexOfOsVersion)) {
          _tmpOsVersion = null;
        } else {
          _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpEventSubType;
        if (_cursor.isNull(_cursorIndexOfEventSubType)) {
          _tmpEventSubType = null;
        } else {
          _tmpEventSubType = _cursor.getString(_cursorIndexOfEventSubType);
        }
        final String _tmpExceptionType;
        if (_cursor.isNull(_cursorIndexOfExceptionType)) {
          _tmpExceptionType = null;
        } else {
          _tmpExceptionType = _cursor.getString(_cursorIndexOfExceptionType);
        }
        final String _tmpExceptionSubType;
        if (_cursor.isNull(_cursorIndexOfExceptionSubType)) {
          _tmpExceptionSubType = null;
        } else {
          _tmpExceptionSubType = _cursor.getString(_cursorIndexOfExceptionSubType);
        }
        final String _tmpExceptionMessage;
        if (_cursor.isNull(_cursorIndexOfExceptionMessage)) {
          _tmpExceptionMessage = null;
        } else {
          _tmpExceptionMessage = _cursor.getString(_cursorIndexOfExceptionMessage);
        }
        final String _tmpCustomErrorCode;
        if (_cursor.isNull(_cursorIndexOfCustomErrorCode)) {
          _tmpCustomErrorCode = null;
        } else {
          _tmpCustomErrorCode = _cursor.getString(_cursorIndexOfCustomErrorCode);
        }
        // Nullable number columns are read into Integer or Long, so a stored NULL stays null
        // instead of becoming 0.
        final Integer _tmpHttpCode;
        if (_cursor.isNull(_cursorIndexOfHttpCode)) {
          _tmpHttpCode = null;
        } else {
          _tmpHttpCode = _cursor.getInt(_cursorIndexOfHttpCode);
        }
        final Long _tmpHttpResponseTimeMs;
        if (_cursor.isNull(_cursorIndexOfHttpResponseTimeMs)) {
          _tmpHttpResponseTimeMs = null;
        } else {
          _tmpHttpResponseTimeMs = _cursor.getLong(_cursorIndexOfHttpResponseTimeMs);
        }
        final String _tmpBaseUrl;
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _tmpBaseUrl = null;
        } else {
          _tmpBaseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        final String _tmpUrlPath;
        if (_cursor.isNull(_cursorIndexOfUrlPath)) {
          _tmpUrlPath = null;
        } else {
          _tmpUrlPath = _cursor.getString(_cursorIndexOfUrlPath);
        }
        final String _tmpFullUrl;
        if (_cursor.isNull(_cursorIndexOfFullUrl)) {
          _tmpFullUrl = null;
        } else {
          _tmpFullUrl = _cursor.getString(_cursorIndexOfFullUrl);
        }
        final Integer _tmpQosQueueDepth;
        if (_cursor.isNull(_cursorIndexOfQosQueueDepth)) {
          _tmpQosQueueDepth = null;
        } else {
          _tmpQosQueueDepth = _cursor.getInt(_cursorIndexOfQosQueueDepth);
        }
        // The constructor takes every column except id, in the same order as the table, so the id
        // is set on the next line.
        final NewRelicEventEntity _item = new NewRelicEventEntity(_tmpEventTimestampUTC,_tmpAppName,_tmpAppVersion,_tmpSdkName,_tmpSdkVersion,_tmpSdkPlatform,_tmpPlatform,_tmpDeviceModel,_tmpOsVersion,_tmpEventType,_tmpEventSubType,_tmpExceptionType,_tmpExceptionSubType,_tmpExceptionMessage,_tmpCustomErrorCode,_tmpHttpCode,_tmpHttpResponseTimeMs,_tmpBaseUrl,_tmpUrlPath,_tmpFullUrl,_tmpQosQueueDepth);
        // Setting the stored id lets deleteEvents later match these exact rows when the entities
        // are passed back to it.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, so neither is left
      // open or held.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a string or number that SQLite stores
  // directly, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
