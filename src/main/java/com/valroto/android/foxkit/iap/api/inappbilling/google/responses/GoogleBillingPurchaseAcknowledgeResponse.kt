/*
 * Holds each purchase paired with the status code of its acknowledge attempt; no pairs means
 * empty.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.iap.api.inappbilling.BillingStatusCode
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase

data class GoogleBillingPurchaseAcknowledgeResponse(
    val purchasesWithAcknowledgeResponse: List<Pair<GooglePurchase, BillingStatusCode>> = emptyList()
) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Data-class equality compares list contents, so any instance with no pairs matches EMPTY.
        return this == EMPTY
    }

    companion object {
        val EMPTY = GoogleBillingPurchaseAcknowledgeResponse()
    }
}
