/*
 * Defines the repository contract and holds one shared instance per process. get uses
 * double-checked locking: it reads the volatile field without locking, and only when that field is
 * empty does it build a PendingPurchasesDatabaseRepository under LOCK, so concurrent first calls
 * create one instance. set overwrites the instance without the lock, so later get calls return the
 * replacement.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.repository

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.valroto.android.foxkit.iap.api.safereceipt.room.dao.PendingPurchasesDao
import com.valroto.android.foxkit.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity
import com.valroto.android.foxkit.iap.api.safereceipt.room.enums.Enum.DatabaseOperation

internal interface PendingPurchasesRepositoryInterface {
    val pendingPurchasesDao: PendingPurchasesDao

    fun performDatabaseOperation(
        operation: DatabaseOperation,
        pendingPurchaseRoomEntity: PendingPurchaseRoomEntity? = null
    )

    companion object {
        private val LOCK = Any()
        @Volatile
        private var instance: PendingPurchasesRepositoryInterface? = null

        fun get(context: Context): PendingPurchasesRepositoryInterface =
            instance ?: synchronized(LOCK) {
                instance ?: PendingPurchasesDatabaseRepository.instance(context)
                    .also { instance = it }
            }

        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun set(pendingPurchasesToUploadRepository: PendingPurchasesRepositoryInterface) {
            instance = pendingPurchasesToUploadRepository
        }
    }
}
