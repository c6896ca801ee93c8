/*
 * Wraps a list of Amazon purchase-history models as a response that can report emptiness, with one
 * shared EMPTY instance standing for no data.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonPurchaseHistoryModel

/**
 * Amazon IAP purchase history response
 */
class AmazonBillingPurchaseHistoryResponse(
    /**
     * List of purchases in response.
     */
    var purchaseHistory: List<AmazonPurchaseHistoryModel> = listOf(),
) : EmptyStateInfo {
    companion object {
        val EMPTY = AmazonBillingPurchaseHistoryResponse()
    }

    /**
     * The class keeps the equals of Any, so this is an identity check: a new instance with an
     * empty list still returns false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
