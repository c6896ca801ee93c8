/*
 * Carries one optional Amazon product model as a response, where being empty means being the EMPTY
 * object itself.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonProductModel

/**
 * Amazon IAP product details response data.
 */
class AmazonBillingSkuDetailsResponse(
    /**
     * Amazon IAP product model.
     */
    var productModel: AmazonProductModel? = null,
) : EmptyStateInfo {
    companion object {
        val EMPTY = AmazonBillingSkuDetailsResponse()
    }

    /**
     * Reference equality: an instance built with a null productModel that is not EMPTY still
     * returns false.
     */
    override fun isEmpty(): Boolean = this == EMPTY
}
