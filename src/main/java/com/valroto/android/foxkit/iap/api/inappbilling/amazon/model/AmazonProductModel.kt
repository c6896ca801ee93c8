package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

/**
 * Amazon product data: the details of each known SKU, keyed by SKU, and the SKUs the store does
 * not offer.
 */
data class AmazonProductModel(
    val productData: Map<String, AmazonSkuDetailsModel> = emptyMap(),
    val requestId: String? = null,
    val requestStatus: FoxKitAmazonRequestStatus? = null,
    val unavailableSkus: Set<String> = emptySet()
)
