package com.privoza.delta.common.iap

/**
 * The store details of the subscriptions asked for.
 */
sealed class SubscriptionsStatus {
    data class Success(val subs: List<IapSkuDetails>) : SubscriptionsStatus()
    data class Error(val error: BillingError) : SubscriptionsStatus()
}
