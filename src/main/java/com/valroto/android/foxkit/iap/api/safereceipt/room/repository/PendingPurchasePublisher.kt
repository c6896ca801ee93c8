/*
 * Declares adding one pending purchase request and flushing the pending purchases.
 */
package com.valroto.android.foxkit.iap.api.safereceipt.room.repository

import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest

internal interface PendingPurchasePublisher {
    fun addPendingPurchase(pendingPurchase: AddPurchaseRequest)
    fun flushPendingPurchases()
}
