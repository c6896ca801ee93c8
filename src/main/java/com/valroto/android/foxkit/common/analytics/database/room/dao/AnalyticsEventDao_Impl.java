/*
 * Stores, reads and deletes analytics event rows in a SQLite table through Room. The constructor
 * prepares three statements once: a parameterized insert, a delete by id and an unconditional
 * delete. The write methods reuse these statements between beginTransaction and endTransaction, so
 * a write that throws leaves the table as it was. The single read binds an sdkName pattern, walks
 * the cursor and rebuilds each entity column by column. Every method blocks the thread that calls
 * it.
 */
package com.valroto.android.foxkit.common.analytics.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valroto.android.foxkit.common.analytics.database.room.entity.AnalyticsEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO backed by ANALYTICS_EVENTS_TABLE, in the form Room generates. Each public operation runs in its own
 * database transaction on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsEventDao_Impl implements AnalyticsEventDao {
  // Every statement and transaction in this class goes through this database; the two adapters and
  // the shared statement are tied to it in the constructor.
  private final RoomDatabase __db;

  // Prepared once and reused by every insertEvent; its bind maps one entity onto the 25
  // placeholders of the insert query.
  private final EntityInsertionAdapter<AnalyticsEventEntity> __insertionAdapterOfAnalyticsEventEntity;

  // Used here only for deletion: its bind reads just the id, so an entity matches the row with the
  // same id, whatever its other fields hold.
  private final EntityDeletionOrUpdateAdapter<AnalyticsEventEntity> __deletionAdapterOfAnalyticsEventEntity;

  // One statement object shared across calls: deleteAllEvents acquires it and releases it
  // afterwards, so the next call can use it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  public AnalyticsEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions follow the column list in createQuery: 1 is id, 2 is
    // eventTimestampUTC, and positions 3 to 25 run in the same order as the column list.
    this.__insertionAdapterOfAnalyticsEventEntity = new EntityInsertionAdapter<AnalyticsEventEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, AnalyticsEventEntity value) {
        // The id is always bound as a long; nullif(?, 0) in the query turns an id of 0 into NULL,
        // so 0 is never written as a literal id, while a non-zero id such as 7 is inserted as 7.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getEventTimestampUTC());
        // Nullable text columns get an explicit bindNull instead of bindString, so a missing value
        // is stored as SQL NULL; the same check repeats for each text column up to fullUrl at 24.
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
        if (value.getEnvironment() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getEnvironment());
        }
        if (value.getEvent() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getEvent());
        }
        if (value.getEventType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getEventType());
        }
        if (value.getEventSubType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getEventSubType());
        }
        if (value.getExceptionType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getExceptionType());
        }
        if (value.getExceptionSubType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getExceptionSubType());
        }
        if (value.getExceptionMessage() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getExceptionMessage());
        }
        if (value.getCustomErrorCode() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getCustomErrorCode());
        }
        // httpCode, httpResponseTimeMs and qosQueueDepth are boxed numbers: null is stored as SQL
        // NULL, and any other value is unboxed and bound as a long.
        if (value.getHttpCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getHttpCode());
        }
        if (value.getHttpMessage() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getHttpMessage());
        }
        if (value.getHttpResponseTimeMs() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, value.getHttpResponseTimeMs());
        }
        if (value.getBaseUrl() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getBaseUrl());
        }
        if (value.getUrlPath() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.getUrlPath());
        }
        if (value.getFullUrl() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getFullUrl());
        }
        if (value.getQosQueueDepth() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, value.getQosQueueDepth());
        }
      }

      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes this statement throw, so
        // insertEvent never reaches setTransactionSuccessful and endTransaction rolls the write
        // back.
        return "INSERT OR ABORT INTO `ANALYTICS_EVENTS_TABLE` (`id`,`eventTimestampUTC`,`appName`,`appVersion`,`sdkName`,`sdkVersion`,`sdkPlatform`,`platform`,`deviceModel`,`osVersion`,`environment`,`event`,`eventType`,`eventSubType`,`exceptionType`,`exceptionSubType`,`exceptionMessage`,`customErrorCode`,`httpCode`,`httpMessage`,`httpResponseTimeMs`,`baseUrl`,`urlPath`,`fullUrl`,`qosQueueDepth`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfAnalyticsEventEntity = new EntityDeletionOrUpdateAdapter<AnalyticsEventEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, AnalyticsEventEntity value) {
        // Binds only the id, the one placeholder of the delete query below.
        statement.bindLong(1, value.getId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `ANALYTICS_EVENTS_TABLE` WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed, whatever sdkName it was stored under,
        // unlike the read, which filters on sdkName.
        final String _query = "DELETE FROM ANALYTICS_EVENTS_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insertEvent(final AnalyticsEventEntity event) {
    // Room's check against calling this blocking method from a coroutine context that belongs to a
    // suspending transaction; in that case it throws IllegalStateException before touching the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One insert inside the transaction; if it throws, setTransactionSuccessful is skipped and
      // the finally block rolls back.
      __insertionAdapterOfAnalyticsEventEntity.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is always closed; it commits only
      // when setTransactionSuccessful was reached first.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvents(final List<AnalyticsEventEntity> eventList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity in the list, all inside one transaction, so either every
      // deletion commits or none does. An empty list deletes nothing, and an id with no matching
      // row removes nothing without raising an error.
      __deletionAdapterOfAnalyticsEventEntity.handleMultiple(eventList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEvents() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the try block, so the finally block always has a statement to hand back
    // through release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method discards.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllEvents.release(_stmt);
    }
  }

  @Override
  public List<AnalyticsEventEntity> getAllEventEntities(final String sdkName) {
    // LIKE instead of = makes sdkName a pattern: % and _ in the argument match any run of
    // characters or a single character, and SQLite's LIKE ignores ASCII case by default, so 'Auth'
    // also matches 'auth'. A null argument makes LIKE evaluate to NULL, so no rows come back. Rows
    // are returned in ascending id order.
    final String _sql = "SELECT * FROM ANALYTICS_EVENTS_TABLE WHERE sdkName LIKE ? ORDER BY id asc";
    // Takes a pooled query object sized for one argument; the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sdkName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sdkName);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means there is no
    // cancellation signal, so the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the result lacks any of these columns, so a schema mismatch fails here instead of
      // reading wrong columns.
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
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "environment");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfEventSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventSubType");
      final int _cursorIndexOfExceptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionType");
      final int _cursorIndexOfExceptionSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionSubType");
      final int _cursorIndexOfExceptionMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "exceptionMessage");
      final int _cursorIndexOfCustomErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customErrorCode");
      final int _cursorIndexOfHttpCode = CursorUtil.getColumnIndexOrThrow(_cursor, "httpCode");
      final int _cursorIndexOfHttpMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMessage");
      final int _cursorIndexOfHttpResponseTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "httpResponseTimeMs");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final int _cursorIndexOfFullUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fullUrl");
      final int _cursorIndexOfQosQueueDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "qosQueueDepth");
      // Sized from getCount so the list does not have to grow; a query with no matching rows
      // returns an empty list, never null.
      final List<AnalyticsEventEntity> _result = new ArrayList<AnalyticsEventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpEventTimestampUTC;
        // Read as a primitive without a null check, matching the non-null long that the entity
        // constructor takes.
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
        final String _tmpEnvironment;
        if (_cursor.isNull(_cursorIndexOfEnvironment)) {
          _tmpEnvironment = null;
        } else {
          _tmpEnvironment = _cursor.getString(_cursorIndexOfEnvironment);
        }
        final String _tmpEvent;
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _tmpEvent = null;
        } else {
          _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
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
        // The numeric columns are checked with isNull before getInt or getLong, because a
        // primitive read cannot represent NULL and the entity's boxed field has to stay null when
        // no value was stored.
        final Integer _tmpHttpCode;
        if (_cursor.isNull(_cursorIndexOfHttpCode)) {
          _tmpHttpCode = null;
        } else {
          _tmpHttpCode = _cursor.getInt(_cursorIndexOfHttpCode);
        }
        final String _tmpHttpMessage;
        if (_cursor.isNull(_cursorIndexOfHttpMessage)) {
          _tmpHttpMessage = null;
        } else {
          _tmpHttpMessage = _cursor.getString(_cursorIndexOfHttpMessage);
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
        // The constructor takes every column except id, in the order of the column list; the id is
        // set on the next line.
        final AnalyticsEventEntity _item = new AnalyticsEventEntity(_tmpEventTimestampUTC,_tmpAppName,_tmpAppVersion,_tmpSdkName,_tmpSdkVersion,_tmpSdkPlatform,_tmpPlatform,_tmpDeviceModel,_tmpOsVersion,_tmpEnvironment,_tmpEvent,_tmpEventType,_tmpEventSubType,_tmpExceptionType,_tmpExceptionSubType,_tmpExceptionMessage,_tmpCustomErrorCode,_tmpHttpCode,_tmpHttpMessage,_tmpHttpResponseTimeMs,_tmpBaseUrl,_tmpUrlPath,_tmpFullUrl,_tmpQosQueueDepth);
        // deleteEvents binds getId(), so the id read here is what lets an entity returned by this
        // query later delete its own row.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run whether the loop finishes or throws: the cursor is closed and the pooled
      // query object is released.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no column here needs a type converter; every value maps directly
  // to a long, an int or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
