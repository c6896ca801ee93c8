/*
 * Stores purchase requests that wait to be posted in one SQLite table, one row per appServiceId.
 * insert, delete and deleteAll each run their statement in a transaction that is ended in finally,
 * so a statement that throws is rolled back. Both reads run the same SELECT and map rows through
 * read: one returns the list at once, the other a LiveData that runs the query again when the
 * table changes. Statements and query objects come from Room's pools and are handed back after
 * use.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.valroto.android.foxkit.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO backed by pending_purchase_table, in the form Room generates. Rows are keyed by
 * appServiceId: an insert replaces the row of the same product, a delete matches on it alone.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PendingPurchasesDao_Impl implements PendingPurchasesDao {
  // The database that every statement runs against; it also owns the transactions and the
  // invalidation tracker.
  private final RoomDatabase __db;

  // Binds all nine columns into an INSERT OR REPLACE, so inserting a purchase whose appServiceId
  // is already stored overwrites that row instead of failing.
  private final EntityInsertionAdapter<PendingPurchaseRoomEntity> __insertionAdapterOfPendingPurchaseRoomEntity;

  // Deletes by primary key only; the other fields of the entity passed in play no part.
  private final EntityDeletionOrUpdateAdapter<PendingPurchaseRoomEntity> __deletionAdapterOfPendingPurchaseRoomEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PendingPurchasesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingPurchaseRoomEntity = new EntityInsertionAdapter<PendingPurchaseRoomEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, PendingPurchaseRoomEntity value) {
        // Indexes start at 1 and follow the column list of the insert query; a null field is bound
        // as SQL NULL through bindText.
        bindText(statement, 1, value.getAppServiceId());
        bindText(statement, 2, value.getLabel());
        bindText(statement, 3, value.getPriceCharged());
        bindText(statement, 4, value.getServiceType());
        bindText(statement, 5, value.getReceipt());
        bindText(statement, 6, value.getMessage());
        bindText(statement, 7, value.getUserId());
        bindText(statement, 8, value.getPurchaseType());
        bindText(statement, 9, value.getHeaders());
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `pending_purchase_table` (`appServiceId`,`label`,`priceCharged`,`serviceType`,`receipt`,`message`,`userId`,`purchaseType`,`headers`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfPendingPurchaseRoomEntity = new EntityDeletionOrUpdateAdapter<PendingPurchaseRoomEntity>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, PendingPurchaseRoomEntity value) {
        // Only the key is bound, matching the single placeholder of the delete query.
        bindText(statement, 1, value.getAppServiceId());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `pending_purchase_table` WHERE `appServiceId` = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so this upper-case name reaches the same table the
        // insert writes.
        final String _query = "DELETE FROM PENDING_PURCHASE_TABLE";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PendingPurchaseRoomEntity pendingPurchase) {
    // Room's guard against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPendingPurchaseRoomEntity.insert(pendingPurchase);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PendingPurchaseRoomEntity pendingPurchase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the key and runs the delete; a key with no stored row deletes nothing and does not
      // throw.
      __deletionAdapterOfPendingPurchaseRoomEntity.handle(pendingPurchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the pooled statement goes back
    // even if the delete throws.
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

  /**
   * Runs the query again on the database's query executor each time the table changes, while the
   * LiveData is observed.
   */
  @Override
  public LiveData<List<PendingPurchaseRoomEntity>> getGetPendingPurchasesLiveData() {
    final String _sql = "SELECT * FROM PENDING_PURCHASE_TABLE";
    // Takes no bind arguments; the same query object serves every re-run of the LiveData, so it is
    // released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query outside a transaction; each change to PENDING_PURCHASE_TABLE
    // makes Room call the callable again and post the new list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PENDING_PURCHASE_TABLE"}, false, new Callable<List<PendingPurchaseRoomEntity>>() {
      @Override
      public List<PendingPurchaseRoomEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return read(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<PendingPurchaseRoomEntity> getPendingPurchases() {
    final String _sql = "SELECT * FROM PENDING_PURCHASE_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking read on the calling thread; Room's query path refuses the main thread unless the
    // database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return read(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column indexes are looked up by name once per cursor, so the column order of SELECT * does not
  // matter; a missing column throws IllegalArgumentException.
  private static List<PendingPurchaseRoomEntity> read(final Cursor _cursor) {
    final int _cursorIndexOfAppServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "appServiceId");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
    final int _cursorIndexOfPriceCharged = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCharged");
    final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
    final int _cursorIndexOfReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt");
    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfPurchaseType = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseType");
    final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
    // Sized to the row count; an empty table gives an empty list, not null.
    final List<PendingPurchaseRoomEntity> _result = new ArrayList<PendingPurchaseRoomEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // SQL NULL becomes a Java null instead of being read as text.
      final String _tmpAppServiceId = _cursor.isNull(_cursorIndexOfAppServiceId) ? null : _cursor.getString(_cursorIndexOfAppServiceId);
      final String _tmpLabel = _cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel);
      final String _tmpPriceCharged = _cursor.isNull(_cursorIndexOfPriceCharged) ? null : _cursor.getString(_cursorIndexOfPriceCharged);
      final String _tmpServiceType = _cursor.isNull(_cursorIndexOfServiceType) ? null : _cursor.getString(_cursorIndexOfServiceType);
      final String _tmpReceipt = _cursor.isNull(_cursorIndexOfReceipt) ? null : _cursor.getString(_cursorIndexOfReceipt);
      final String _tmpMessage = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
      final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
      final String _tmpPurchaseType = _cursor.isNull(_cursorIndexOfPurchaseType) ? null : _cursor.getString(_cursorIndexOfPurchaseType);
      final String _tmpHeaders = _cursor.isNull(_cursorIndexOfHeaders) ? null : _cursor.getString(_cursorIndexOfHeaders);
      // Arguments follow the entity's field order, the same order in which the insert binds them.
      _result.add(new PendingPurchaseRoomEntity(_tmpAppServiceId, _tmpLabel, _tmpPriceCharged, _tmpServiceType, _tmpReceipt, _tmpMessage, _tmpUserId, _tmpPurchaseType, _tmpHeaders));
    }
    return _result;
  }

  // bindString does not take null, so nulls go through bindNull.
  private static void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // No type converters are needed, as every column is plain text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
