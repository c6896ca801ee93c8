/*
 * Holds an optional Amazon user data model as a response, and reports empty only when it is the
 * shared EMPTY instance.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.iap.api.inappbilling.amazon.model.AmazonUserDataModel

/**
 * Amazon Billing UserDataResponse
 */
class AmazonBillingUserDataResponse(
    /**
     * Amazon IAP user data model
     */
    var userDataModel: AmazonUserDataModel? = null,
) : EmptyStateInfo {

    companion object {
        val EMPTY = AmazonBillingUserDataResponse()
    }

    /**
     * Compares by identity, so a separate instance with a null userDataModel returns false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

}
