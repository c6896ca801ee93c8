/*
 * Declares the callbacks through which the results of Amazon billing setup, SKU details,
 * purchases, purchase history and user-data queries are delivered. Each result arrives wrapped in
 * a FoxKitBillingResponse typed with the matching Amazon response class, so a handler gets the
 * payload type it expects without any casting.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.interfaces

import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitBillingResponse
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseHistoryResponse
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses.AmazonBillingPurchaseResponse
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses.AmazonBillingSkuDetailsResponse
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses.AmazonBillingStatusResponse
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses.AmazonBillingUserDataResponse

/**
 * Every method has an empty default body, so an implementer overrides only the callbacks it needs
 * and the rest do nothing.
 */
interface FoxKitAmazonBillingCallback {
    fun onSetupFinished(foxKitBillingResponse: FoxKitBillingResponse<AmazonBillingStatusResponse>) {}

    fun onQuerySkuDetails(foxKitBillingResponse: FoxKitBillingResponse<AmazonBillingSkuDetailsResponse>) {}

    fun onQueryPurchases(foxKitBillingResponse: FoxKitBillingResponse<AmazonBillingPurchaseResponse>) {}

    fun onQueryPurchaseHistory(foxKitBillingResponse: FoxKitBillingResponse<AmazonBillingPurchaseHistoryResponse>) {}

    fun onQueryUserData(foxKitBillingResponse: FoxKitBillingResponse<AmazonBillingUserDataResponse>) {}

}
