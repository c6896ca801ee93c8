/*
 * Holds one optional Amazon purchase model as a response, and treats only the shared EMPTY
 * instance as the empty case.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonPurchaseModel

/**
 * Amazon IAP purchase response
 */
class AmazonBillingPurchaseResponse(
    /**
     * Amazon IAP purchase model
     */
    var purchaseModel: AmazonPurchaseModel? = null,
) : EmptyStateInfo {
    companion object {
        /**
         * One shared object, so assigning its purchaseModel changes it for every holder of EMPTY.
         */
        val EMPTY = AmazonBillingPurchaseResponse()
    }

    override fun isEmpty(): Boolean = this == EMPTY
}
