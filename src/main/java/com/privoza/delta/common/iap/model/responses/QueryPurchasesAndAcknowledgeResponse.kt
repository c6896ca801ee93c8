package com.privoza.delta.common.iap.model.responses

import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.IapPurchaseDetails

/**
 * The current subscription, acknowledged with the store, if there is one.
 */
sealed class QueryPurchasesAndAcknowledgeResponse {
    data class Success(val response: IapPurchaseDetails) : QueryPurchasesAndAcknowledgeResponse()
    object EMPTY : QueryPurchasesAndAcknowledgeResponse()
    data class Error(val billingError: BillingError) : QueryPurchasesAndAcknowledgeResponse()
}
