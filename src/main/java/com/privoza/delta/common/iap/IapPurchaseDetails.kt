package com.privoza.delta.common.iap

/**
 * A purchase as the store reports it; token is the store's receipt for it.
 */
data class IapPurchaseDetails(
    val sku: String?,
    val token: String,
    val type: String,
    val autoRenewing: Boolean,
    val purchaseToken: String
)
