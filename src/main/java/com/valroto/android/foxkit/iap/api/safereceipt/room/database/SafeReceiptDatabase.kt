/*
 * Supplies a single lazily built Room database for pending purchase rows, reused by every later
 * invoke call.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.database

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.valroto.android.foxkit.iap.api.safereceipt.room.dao.PendingPurchasesDao
import com.valroto.android.foxkit.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity

@Database(version = 5, entities = [PendingPurchaseRoomEntity::class], exportSchema = false)
internal abstract class SafeReceiptDatabase : RoomDatabase() {

    abstract fun pendingPurchasesDao(): PendingPurchasesDao

    companion object {

        @VisibleForTesting
        internal const val DATABASE_NAME = "iap_sdk_room.db"

        /**
         * Volatile lets the unlocked read in invoke see another thread's write.
         */
        @Volatile
        private var instance: SafeReceiptDatabase? = null

        private val LOCK = Any()

        operator fun invoke(context: Context): SafeReceiptDatabase {
            return instance ?: synchronized(LOCK) {
                // Rechecked under the lock so that threads racing past the first check build only
                // one database.
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): SafeReceiptDatabase {
            // A version change without a migration drops and recreates the tables, discarding
            // stored pending purchases.
            return Room.databaseBuilder(context, SafeReceiptDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration().build()
        }
    }
}
