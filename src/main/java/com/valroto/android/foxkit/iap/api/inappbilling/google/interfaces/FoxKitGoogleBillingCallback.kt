package com.valroto.android.foxkit.iap.api.inappbilling.google.interfaces

import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitBillingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingProductDetailsResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseHistoryResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchasePendingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import com.valroto.android.foxkit.iap.api.inappbilling.google.responses.GoogleBillingStatusResponse

/**
 * FoxKit Google Billing interface for billing service events and responses.
 */
interface FoxKitGoogleBillingCallback {
    /**
     * IAP service setup finished.
     */
    fun onSetupFinished(
        foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingStatusResponse>,
    ) {
    }

    /**
     * IAP service disconnected.
     */
    fun onServiceDisconnected(
        foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingStatusResponse>,
    ) {
    }

    /**
     * Get Product details response.
     */
    fun onQueryProductDetails(
        foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingProductDetailsResponse>,
    ) {
    }

    /**
     * Get Purchase History response.
     */
    fun onQueryPurchaseHistory(
        foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchaseHistoryResponse>,
    ) {
    }

    /**
     * Get Purchases response.
     */
    fun onQueryPurchases(
        foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchaseResponse>,
    ) {
    }

    /**
     * Purchase updated response.
     */
    fun onPurchaseUpdate(
        foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchaseResponse>,
    ) {
    }

    /**
     * Purchase pending response.
     */
    fun onPurchasePending(
        foxKitBillingResponse: FoxKitBillingResponse<GoogleBillingPurchasePendingResponse>,
    ) {
    }

}
