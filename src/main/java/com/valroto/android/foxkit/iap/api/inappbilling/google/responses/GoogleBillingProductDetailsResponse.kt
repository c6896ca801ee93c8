/*
 * Carries product details from a billing query and marks the no-result case as empty.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails

data class GoogleBillingProductDetailsResponse(var productDetails: List<GoogleProductDetails> = emptyList()) :
    EmptyStateInfo {
    override fun isEmpty(): Boolean {
        // Data-class equality compares productDetails, so any instance holding an empty list
        // counts as empty.
        return this == EMPTY
    }

    companion object {
        val EMPTY = GoogleBillingProductDetailsResponse()
    }
}
