/*
 * Declares the writes UpdateStrategy forwards to the repository (insert, delete and clear-all) and
 * a read of the cached AddPurchaseRequest list.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.internal

import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest
import com.valroto.android.foxkit.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity

internal interface Updater {
    fun insertPendingPurchase(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity)
    fun deletePendingPurchase(pendingPurchaseRoomEntity: PendingPurchaseRoomEntity)
    fun getPendingPurchases(): List<AddPurchaseRequest>
    fun deleteAll()
}
