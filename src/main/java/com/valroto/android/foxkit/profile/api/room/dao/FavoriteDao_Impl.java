/*
 * Turns the favorite DAO calls into SQL against favorite_table. The constructor prepares three
 * statement holders on the shared database: an insert adapter and a delete adapter that bind
 * FavoriteEntity fields to placeholders, and one reusable DELETE. insert, delete and deleteAll
 * each use a holder inside a begin, set-successful, end transaction, so a throw before
 * setTransactionSuccessful rolls the write back. The favorites LiveData reruns a single SELECT
 * whenever the invalidation tracker reports a change to favorite_table, which these writes cause.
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
import com.valroto.android.foxkit.profile.api.room.entity.FavoriteEntity;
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
 * Room DAO backed by favorite_table, in the form Room generates. Writes run in their own transaction on
 * the calling thread; the LiveData query runs on Room's query executor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDao_Impl implements FavoriteDao {
  // The one database that every adapter, transaction and query here runs against, so they share
  // its connection and invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __deletionAdapterOfFavoriteEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholders 1 to 7 follow the column list in createQuery below: favoriteId, id,
    // favoriteType, userId, dateCreated, dateModified, isDeleted. Reordering either side without
    // the other writes values into the wrong columns.
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteEntity value) {
        // A missing field is bound as SQL NULL. favoriteId is the table's NOT NULL primary key
        // with no default, so an entity with a null favoriteId makes the insert fail.
        if (value.getFavoriteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFavoriteId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getFavoriteType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFavoriteType());
        }
        if (value.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getUserId());
        }
        if (value.getCreated() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getCreated());
        }
        if (value.getModified() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getModified());
        }
        // The Boolean is stored as an integer: true becomes 1, false 0, and null stays null, which
        // the reader at the isDeleted column turns back the same way.
        final Integer _tmpIsDeleted = value.isDeleted() == null ? null : (value.isDeleted() ? 1 : 0);
        if (_tmpIsDeleted == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmpIsDeleted);
        }
      }

      @Override
      public String createQuery() {
        // OR REPLACE deletes any row with the same favoriteId before storing the new one, so
        // inserting the same favorite twice leaves one row holding the second call's values.
        return "INSERT OR REPLACE INTO `favorite_table` (`favoriteId`,`id`,`favoriteType`,`userId`,`dateCreated`,`dateModified`,`isDeleted`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteEntity value) {
        // Only favoriteId is bound, so a delete matches on the primary key alone; the entity's
        // other fields need not agree with the stored row, and a key with no row deletes nothing.
        if (value.getFavoriteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFavoriteId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `favorite_table` WHERE `favoriteId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_table";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavoriteEntity favoriteEntity) {
    // Room rejects a blocking call made from within a suspending transaction before any write
    // starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteEntity favoriteEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFavoriteEntity.handle(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends, inside
    // finally, so it goes back to its holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FavoriteEntity>> getGetFavoritesLiveData() {
    final String _sql = "SELECT * FROM favorite_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs when the LiveData becomes active and again after each committed change to
    // favorite_table, and each result replaces the emitted list; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"favorite_table"}, false, new Callable<List<FavoriteEntity>>() {
      @Override
      @Nullable
      public List<FavoriteEntity> call() throws Exception {
        // No cancellation signal is passed and the cursor is not copied first, so rows are read
        // straight from it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the column order of SELECT *
          // does not matter; a missing column throws.
          final int _cursorIndexOfFavoriteId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFavoriteType = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpFavoriteId;
            if (_cursor.isNull(_cursorIndexOfFavoriteId)) {
              _tmpFavoriteId = null;
            } else {
              _tmpFavoriteId = _cursor.getString(_cursorIndexOfFavoriteId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFavoriteType;
            if (_cursor.isNull(_cursorIndexOfFavoriteType)) {
              _tmpFavoriteType = null;
            } else {
              _tmpFavoriteType = _cursor.getString(_cursorIndexOfFavoriteType);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final Long _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
            }
            final Long _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getLong(_cursorIndexOfModified);
            }
            final Boolean _tmpIsDeleted;
            final Integer _tmpIsDeletedInt;
            // Any non-zero integer reads as true, so a stored 2 gives true, 0 gives false and NULL
            // gives null.
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmpIsDeletedInt = null;
            } else {
              _tmpIsDeletedInt = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            _tmpIsDeleted = _tmpIsDeletedInt == null ? null : _tmpIsDeletedInt != 0;
            // Arguments follow the same field order as the insert bindings above.
            final FavoriteEntity _item = new FavoriteEntity(_tmpFavoriteId,_tmpId,_tmpFavoriteType,_tmpUserId,_tmpCreated,_tmpModified,_tmpIsDeleted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The acquired query is released only when this Callable is finalized, so one
        // RoomSQLiteQuery serves every rerun while the LiveData lives.
        _statement.release();
      }
    });
  }

  // Empty, as this DAO needs no type converters; AppDatabase_Impl registers the list under
  // FavoriteDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
