package com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * FoxKit Google Purchase Callback.
 */
interface FoxKitGooglePurchaseCallback {

    /**
     * Purchase Completed
     */
    fun onPurchaseCompleted(
        result : BillingResult,
        purchase : Purchase? = null
    )

}
