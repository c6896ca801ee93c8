/*
 * Represents each outcome of a Google purchase flow as a sealed hierarchy, so a `when` over it can
 * be exhaustive: added purchase details, a bare purchase result, or a failure.
 */
package com.valroto.android.foxkit.iap.api.responses

import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase

/**
 * [AddPurchase] new google purchase
 * [Failure] flow failure
 */
sealed class GoogleLaunchFlowResponse {
    data class AddPurchase(val response: AddPurchaseResponseDetails) : GoogleLaunchFlowResponse()
    data class PurchaseResponse(val purchase: GooglePurchase? = null) : GoogleLaunchFlowResponse()
    /**
     * A failure carries its error item, and optionally the identifier and purchase involved, both
     * defaulting to null.
     */
    data class Failure(
        val exception: FoxKitErrorItem,
        val identifier: String? = null,
        val purchase: GooglePurchase? = null
    ) : GoogleLaunchFlowResponse()
}
