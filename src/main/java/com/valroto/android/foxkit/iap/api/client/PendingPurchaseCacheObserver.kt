package com.valroto.android.foxkit.iap.api.client

import com.valroto.android.foxkit.iap.api.requests.AddPurchaseRequest

/**
 * Interface used to set up an observer that is in charge of observing the pending purchases cache.
 *
 */
interface PendingPurchaseCacheObserver {
    /**
     * Receives the list of pending add-purchase requests held in the cache.
     */
    fun observe(pendingPurchases: List<AddPurchaseRequest>)
}
