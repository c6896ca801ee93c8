package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

/**
 * One Amazon product. Every field may be missing, so readers must null-check.
 */
data class AmazonSkuDetailsModel(
    val coinsReward: String? = null,
    val description: String? = null,
    val price: String? = null,
    val productType: AmazonProductType? = null,
    val sku: String? = null,
    val smallIconUrl: String? = null,
    val title: String? = null
)
