package com.privoza.delta.common.iap.model.responses

import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.IapPurchaseDetails

/**
 * How a purchase screen ended.
 */
sealed class LaunchFlowResponse {
    data class Failure(val billingError: BillingError) : LaunchFlowResponse()

    /** The purchase was also registered with the purchase service. */
    data class AddSubscriptionResult(val iapPurchaseDetails: IapPurchaseDetails?) : LaunchFlowResponse()

    data class PurchaseResponse(
        val iapPurchaseDetails: IapPurchaseDetails?,
        val billingError: BillingError? = null
    ) : LaunchFlowResponse()
}
