/*
 * Extracts a subscription's order id and passes it to a callback.
 */
package com.privoza.delta.googlebilling.integration.repository

import com.privoza.delta.common.iap.model.PurchaseSubscriptionStatus

/**
 * block is called exactly once, with the order id of the first package under the first "foxnation"
 * service, or with "" when the status is not Success or any step is null or empty.
 */
inline fun PurchaseSubscriptionStatus.getOrderIdOrEmpty(block: (String) -> Unit) {
    block( (this as? PurchaseSubscriptionStatus.Success)
        ?.userSubscription
        ?.serviceDetails
        ?.firstOrNull { it.appId == "foxnation" }
        ?.packageDetails
        ?.firstOrNull()
        ?.orderId ?: "")
}
