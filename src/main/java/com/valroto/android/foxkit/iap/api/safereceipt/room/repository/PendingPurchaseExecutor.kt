/*
 * Declares hooks to create a task posting one pending purchase and a flush task.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.repository

import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest

interface PendingPurchaseExecutor {
    fun createTaskToPostPendingPurchase(pendingPurchase: AddPurchaseRequest)
    fun createFlushTask()
}
