/*
 * Carries the purchases from a billing call, with no purchases marking the response as empty.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase

data class GoogleBillingPurchaseResponse(var purchases: List<GooglePurchase> = emptyList()) : EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Any instance with an empty purchases list equals EMPTY under data-class equality.
        return this == EMPTY
    }

    companion object {
        val EMPTY = GoogleBillingPurchaseResponse()
    }
}
