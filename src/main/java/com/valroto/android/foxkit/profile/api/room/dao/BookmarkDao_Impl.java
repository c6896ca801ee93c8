/*
 * Implements BookmarkDao on a RoomDatabase. The constructor prepares three statements: an insert,
 * a delete by uid, and a shared delete-all. Each write method wraps its statement in a begin,
 * mark-successful, end transaction. An entity travels as 24 columns, bound by position on insert
 * and found by name on read. So the insert column list, the bind indexes and the cursor lookups
 * must stay in step. The LiveData read turns every row back into a BookmarkEntity and runs again
 * whenever bookmark_table is invalidated while it is observed.
 */
package com.valroto.android.foxkit.profile.api.room.dao;

import android.database.Cursor;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valroto.android.foxkit.profile.api.room.entity.BookmarkEntity;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO backed by bookmark_table, in the form Room generates. Writes run in their own transaction on
 * the calling thread; the LiveData query runs on Room's query executor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl implements BookmarkDao {
  // The database that owns the transactions and the invalidation tracker used by every method
  // below.
  private final RoomDatabase __db;

  // Binds all 24 entity fields into one reused INSERT OR REPLACE statement for every insert call.
  private final EntityInsertionAdapter<BookmarkEntity> __insertionAdapterOfBookmarkEntity;

  // Binds only the uid, so a delete removes the row whose uid matches that of the given entity.
  private final EntityDeletionOrUpdateAdapter<BookmarkEntity> __deletionAdapterOfBookmarkEntity;

  // Holds the compiled DELETE FROM bookmark_table statement that deleteAll acquires and releases,
  // so the SQL is prepared once and reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind indexes follow the column list in createQuery. Index 1 is uid, index 10 is the bookmark
    // column filled from getBookmarkTime, and indexes 16 to 19 are the userAgent, ipAddress,
    // deviceId and platform columns filled from the plural getters. Reordering either side without
    // the other writes values into the wrong columns.
    this.__insertionAdapterOfBookmarkEntity = new EntityInsertionAdapter<BookmarkEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, BookmarkEntity value) {
        // Each nullable field binds SQL NULL when null, because bindLong takes a primitive long
        // and unboxing a null Integer or Long would throw.
        if (value.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUid());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getFormat() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFormat());
        }
        if (value.getOffset() == null) {
          statement.bindNull(4);
        } else {
          // Integer values widen to long for bindLong, so an offset of 42 is stored as the integer
          // 42.
          statement.bindLong(4, value.getOffset());
        }
        if (value.getTotalCount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getTotalCount());
        }
        if (value.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getId());
        }
        if (value.getVideoTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getVideoTitle());
        }
        if (value.getShowCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getShowCode());
        }
        if (value.getShowTitle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getShowTitle());
        }
        if (value.getBookmarkTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getBookmarkTime());
        }
        if (value.getVideoType() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getVideoType());
        }
        if (value.getSeason() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, value.getSeason());
        }
        if (value.getEpisodeNumber() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getEpisodeNumber());
        }
        if (value.getPercentWatched() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getPercentWatched());
        }
        // The Boolean watched flag is stored as an integer: true becomes 1, false becomes 0, and
        // null stays NULL.
        final Integer _tmpWatched = value.getWatched() == null ? null : (value.getWatched() ? 1 : 0);
        if (_tmpWatched == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmpWatched);
        }
        if (value.getUserAgents() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getUserAgents());
        }
        if (value.getIpAddresses() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getIpAddresses());
        }
        if (value.getDeviceIds() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getDeviceIds());
        }
        if (value.getPlatforms() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getPlatforms());
        }
        if (value.getModified() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getModified());
        }
        if (value.getVideoLength() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.getVideoLength());
        }
        if (value.getBookmarkUpdated() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, value.getBookmarkUpdated());
        }
        if (value.getPubTimestamp() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, value.getPubTimestamp());
        }
        if (value.getCreated() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, value.getCreated());
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts on a key delete the old row and write this
        // one, so inserting the same bookmark twice leaves a single row with the newer values.
        return "INSERT OR REPLACE INTO `bookmark_table` (`uid`,`title`,`format`,`offset`,`totalCount`,`id`,`videoTitle`,`showCode`,`showTitle`,`bookmark`,`videoType`,`season`,`episodeNumber`,`percentWatched`,`watched`,`userAgent`,`ipAddress`,`deviceId`,`platform`,`modified`,`videoLength`,`bookmarkUpdated`,`pubTimestamp`,`created`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // The delete matches on uid alone, so only the given entity's uid matters. A null uid binds
    // NULL, and uid = NULL matches no row in SQL, so nothing is deleted.
    this.__deletionAdapterOfBookmarkEntity = new EntityDeletionOrUpdateAdapter<BookmarkEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, BookmarkEntity value) {
        if (value.getUid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getUid());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `bookmark_table` WHERE `uid` = ?";
      }
    };
    // acquire returns this cached compiled statement, or a fresh one when another caller is
    // holding it, and release hands it back for reuse.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmark_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BookmarkEntity bookmarkEntity) {
    // Blocking DAO calls must not run inside a suspending Room transaction; this check throws
    // IllegalStateException in that case before any work is done.
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back; otherwise endTransaction commits it.
    __db.beginTransaction();
    try {
      // The adapter binds the entity into its reused statement and runs the insert; no row id
      // comes back to the caller.
      __insertionAdapterOfBookmarkEntity.insert(bookmarkEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BookmarkEntity bookmarkEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the uid and runs the delete. It returns the affected row count, which is
      // dropped here, so deleting a bookmark that is not cached passes silently.
      __deletionAdapterOfBookmarkEntity.handle(bookmarkEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows is ignored, and on an empty table the delete removes nothing and
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Each call builds a new LiveData with its own query statement, and observers get the whole
  // table as a list after each change.
  @Override
  public LiveData<List<BookmarkEntity>> getGetBookmarksLiveData() {
    final String _sql = "SELECT * FROM bookmark_table";
    // The query takes no arguments, hence 0 bind slots, and the statement is kept for the life of
    // the LiveData and reused on every run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which table to watch, and false runs each
    // query without wrapping it in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"bookmark_table"}, false, new Callable<List<BookmarkEntity>>() {
      @Override
      @Nullable
      public List<BookmarkEntity> call() throws Exception {
        // false reads straight from the database cursor rather than a copied one, and no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter, but a renamed or
          // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
          final int _cursorIndexOfOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "offset");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVideoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTitle");
          final int _cursorIndexOfShowCode = CursorUtil.getColumnIndexOrThrow(_cursor, "showCode");
          final int _cursorIndexOfShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "showTitle");
          // The bookmark column feeds the entity's bookmark time, and the userAgent, ipAddress,
          // deviceId and platform columns below feed the plural-named fields.
          final int _cursorIndexOfBookmarkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmark");
          final int _cursorIndexOfVideoType = CursorUtil.getColumnIndexOrThrow(_cursor, "videoType");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeNumber");
          final int _cursorIndexOfPercentWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "percentWatched");
          final int _cursorIndexOfWatched = CursorUtil.getColumnIndexOrThrow(_cursor, "watched");
          final int _cursorIndexOfUserAgents = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
          final int _cursorIndexOfIpAddresses = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
          final int _cursorIndexOfDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPlatforms = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfVideoLength = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLength");
          final int _cursorIndexOfBookmarkUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkUpdated");
          final int _cursorIndexOfPubTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "pubTimestamp");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          // getCount sizes the list up front, and an empty table yields an empty list, not null.
          final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFormat;
            if (_cursor.isNull(_cursorIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
            }
            final Integer _tmpOffset;
            // Each numeric column is tested with isNull first, because the primitive getters
            // cannot express NULL; the check keeps a missing value null instead of a number.
            if (_cursor.isNull(_cursorIndexOfOffset)) {
              _tmpOffset = null;
            } else {
              _tmpOffset = _cursor.getInt(_cursorIndexOfOffset);
            }
            final Integer _tmpTotalCount;
            if (_cursor.isNull(_cursorIndexOfTotalCount)) {
              _tmpTotalCount = null;
            } else {
              _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpVideoTitle;
            if (_cursor.isNull(_cursorIndexOfVideoTitle)) {
              _tmpVideoTitle = null;
            } else {
              _tmpVideoTitle = _cursor.getString(_cursorIndexOfVideoTitle);
            }
            final String _tmpShowCode;
            if (_cursor.isNull(_cursorIndexOfShowCode)) {
              _tmpShowCode = null;
            } else {
              _tmpShowCode = _cursor.getString(_cursorIndexOfShowCode);
            }
            final String _tmpShowTitle;
            if (_cursor.isNull(_cursorIndexOfShowTitle)) {
              _tmpShowTitle = null;
            } else {
              _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
            }
            final Integer _tmpBookmarkTime;
            if (_cursor.isNull(_cursorIndexOfBookmarkTime)) {
              _tmpBookmarkTime = null;
            } else {
              _tmpBookmarkTime = _cursor.getInt(_cursorIndexOfBookmarkTime);
            }
            final String _tmpVideoType;
            if (_cursor.isNull(_cursorIndexOfVideoType)) {
              _tmpVideoType = null;
            } else {
              _tmpVideoType = _cursor.getString(_cursorIndexOfVideoType);
            }
            final Integer _tmpSeason;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmpSeason = null;
            } else {
              _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            }
            final Integer _tmpEpisodeNumber;
            if (_cursor.isNull(_cursorIndexOfEpisodeNumber)) {
              _tmpEpisodeNumber = null;
            } else {
              _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            }
            final Integer _tmpPercentWatched;
            if (_cursor.isNull(_cursorIndexOfPercentWatched)) {
              _tmpPercentWatched = null;
            } else {
              _tmpPercentWatched = _cursor.getInt(_cursorIndexOfPercentWatched);
            }
            final Boolean _tmpWatched;
            final Integer _tmpWatchedInt;
            if (_cursor.isNull(_cursorIndexOfWatched)) {
              _tmpWatchedInt = null;
            } else {
              _tmpWatchedInt = _cursor.getInt(_cursorIndexOfWatched);
            }
            // Any non-zero integer reads back as true: 1 gives true, 0 gives false, a stored 2
            // also gives true, and NULL stays null.
            _tmpWatched = _tmpWatchedInt == null ? null : _tmpWatchedInt != 0;
            final String _tmpUserAgents;
            if (_cursor.isNull(_cursorIndexOfUserAgents)) {
              _tmpUserAgents = null;
            } else {
              _tmpUserAgents = _cursor.getString(_cursorIndexOfUserAgents);
            }
            final String _tmpIpAddresses;
            if (_cursor.isNull(_cursorIndexOfIpAddresses)) {
              _tmpIpAddresses = null;
            } else {
              _tmpIpAddresses = _cursor.getString(_cursorIndexOfIpAddresses);
            }
            final String _tmpDeviceIds;
            if (_cursor.isNull(_cursorIndexOfDeviceIds)) {
              _tmpDeviceIds = null;
            } else {
              _tmpDeviceIds = _cursor.getString(_cursorIndexOfDeviceIds);
            }
            final String _tmpPlatforms;
            if (_cursor.isNull(_cursorIndexOfPlatforms)) {
              _tmpPlatforms = null;
            } else {
              _tmpPlatforms = _cursor.getString(_cursorIndexOfPlatforms);
            }
            // The modified, bookmarkUpdated, pubTimestamp and created columns are read with
            // getLong to match their Long fields, so values beyond the int range keep all their
            // digits.
            final Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            }
            final String _tmpVideoLength;
            if (_cursor.isNull(_cursorIndexOfVideoLength)) {
              _tmpVideoLength = null;
            } else {
              _tmpVideoLength = _cursor.getString(_cursorIndexOfVideoLength);
            }
            final Long _tmpBookmarkUpdated;
            if (_cursor.isNull(_cursorIndexOfBookmarkUpdated)) {
              _tmpBookmarkUpdated = null;
            } else {
              _tmpBookmarkUpdated = _cursor.getLong(_cursorIndexOfBookmarkUpdated);
            }
            final Long _tmpPubTimestamp;
            if (_cursor.isNull(_cursorIndexOfPubTimestamp)) {
              _tmpPubTimestamp = null;
            } else {
              _tmpPubTimestamp = _cursor.getLong(_cursorIndexOfPubTimestamp);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            // The arguments follow the entity's constructor order, which the column names do not
            // show; for example, the bookmark column becomes the tenth argument.
            final BookmarkEntity _item = new BookmarkEntity(_tmpUid,_tmpTitle,_tmpFormat,_tmpOffset,_tmpTotalCount,_tmpId,_tmpVideoTitle,_tmpShowCode,_tmpShowTitle,_tmpBookmarkTime,_tmpVideoType,_tmpSeason,_tmpEpisodeNumber,_tmpPercentWatched,_tmpWatched,_tmpUserAgents,_tmpIpAddresses,_tmpDeviceIds,_tmpPlatforms,_tmpModified,_tmpVideoLength,_tmpBookmarkUpdated,_tmpPubTimestamp,_tmpCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes in finally even when a column lookup throws, while the query
          // statement stays open for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query statement goes back to Room's pool only when this callable is
        // finalized, because the LiveData may run it again at any time before then.
        _statement.release();
      }
    });
  }

  // Returns an empty list because this DAO needs no type converters: every column maps to a
  // string, a number, or the watched flag stored as an integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
