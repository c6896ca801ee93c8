/*
 * Carries purchase history records from a billing query, with an empty record list marking the
 * no-result case.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchaseHistory

data class GoogleBillingPurchaseHistoryResponse(var purchaseHistory: List<GooglePurchaseHistory> = emptyList()) :
    EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Holds for any instance with an empty purchaseHistory list, via data-class equality.
        return this == EMPTY
    }

    companion object {
        val EMPTY = GoogleBillingPurchaseHistoryResponse()
    }
}
