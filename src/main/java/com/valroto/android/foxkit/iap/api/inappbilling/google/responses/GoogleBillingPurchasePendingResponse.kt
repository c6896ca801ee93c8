/*
 * Carries at most one pending purchase; a null purchase marks the response as empty.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase

data class GoogleBillingPurchasePendingResponse(var purchase: GooglePurchase? = null) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Equals EMPTY exactly when purchase is null, via data-class equality.
        return this == EMPTY
    }

    companion object {
        val EMPTY = GoogleBillingPurchasePendingResponse()
    }
}
