/*
 * Runs pending-purchase writes off the main thread. performDatabaseOperation picks the DAO call
 * for the given operation and launches it in viewModelScope, switching to Dispatchers.IO. It
 * returns without waiting or reporting a result. instance() builds a new SafeReceiptDatabase from
 * the application context and hands only its DAO to the constructor. onCleared cancels the scope,
 * dropping writes not yet run.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.repository

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.valroto.android.foxkit.common.logger.Logger
import com.valroto.android.foxkit.iap.api.safereceipt.room.dao.PendingPurchasesDao
import com.valroto.android.foxkit.iap.api.safereceipt.room.database.SafeReceiptDatabase
import com.valroto.android.foxkit.iap.api.safereceipt.room.entity.PendingPurchaseRoomEntity
import com.valroto.android.foxkit.iap.api.safereceipt.room.enums.Enum.DatabaseOperation
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * instance() never fills the application argument, so the ViewModel holds the default new
 * Application().
 */
internal class PendingPurchasesDatabaseRepository(
    application: Application = Application(),
    override val pendingPurchasesDao: PendingPurchasesDao
) : AndroidViewModel(application), PendingPurchasesRepositoryInterface {

    companion object {
        private const val TAG = "PendingPurchasesDatabaseRepository"

        /**
         * Each call opens a new database object; the interface's get caches the result, so this
         * normally runs once.
         */
        fun instance(context: Context): PendingPurchasesDatabaseRepository {
            val application = context.applicationContext
            val pendingPurchasesDao: PendingPurchasesDao =
                SafeReceiptDatabase(application).pendingPurchasesDao()

            return PendingPurchasesDatabaseRepository(pendingPurchasesDao = pendingPurchasesDao)

        }

    }

    override fun performDatabaseOperation(
        operation: DatabaseOperation,
        pendingPurchaseRoomEntity: PendingPurchaseRoomEntity?
    ) {
        executeAsyncTask(viewModelScope) {
            when (operation) {
                DatabaseOperation.INSERT ->
                    pendingPurchaseRoomEntity?.let {
                        // Only INSERT catches and logs failures; exceptions from delete or
                        // deleteAll are not caught here.
                        try {
                            pendingPurchasesDao.insert(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger.e(TAG, e.message, e)
                        }
                    }
                DatabaseOperation.DELETE ->
                    pendingPurchaseRoomEntity?.let { pendingPurchasesDao.delete(it) }
                DatabaseOperation.DELETE_ALL ->
                    pendingPurchasesDao.deleteAll()
            }
        }
    }

    /**
     * performDatabaseOperation discards both the Job and the lambda's result.
     */
    private fun <R> executeAsyncTask(
        scope: CoroutineScope,
        doInBackground: () -> R
    ): Job = scope.launch { withContext(Dispatchers.IO) { doInBackground() } }

    override fun onCleared() {
        try {
            viewModelScope.coroutineContext.cancel()
        } catch (e: CancellationException) {
            e.printStackTrace()
            Logger.e(TAG, e.message, e)
        }

    }
}
