/*
 * Room access to the pending purchase table: an observable list of all rows, plus blocking insert,
 * delete, clear and read calls.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valroto.android.foxkit.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity

@Dao
internal interface PendingPurchasesDao {
    @get:Query("SELECT * FROM PENDING_PURCHASE_TABLE")
    val getPendingPurchasesLiveData: LiveData<List<PendingPurchaseRoomEntity>>

    /**
     * Inserting a repeat appServiceId overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pendingPurchase: PendingPurchaseRoomEntity)

    @Delete
    fun delete(pendingPurchase: PendingPurchaseRoomEntity)

    @Query("DELETE FROM PENDING_PURCHASE_TABLE")
    fun deleteAll()

    /**
     * Unlike the LiveData getter, this runs synchronously on the caller's thread.
     */
    @Query("SELECT * FROM PENDING_PURCHASE_TABLE")
    fun getPendingPurchases(): List<PendingPurchaseRoomEntity>
}
