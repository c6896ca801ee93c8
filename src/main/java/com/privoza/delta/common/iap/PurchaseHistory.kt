package com.privoza.delta.common.iap

/**
 * The purchases this store account has made, current or not.
 */
sealed class PurchaseHistory {
    data class Success(val history: List<IapPurchaseDetails>) : PurchaseHistory()
    data class Error(val billingError: BillingError) : PurchaseHistory()
}
