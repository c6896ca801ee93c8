package com.privoza.delta.common.iap

/**
 * A subscription the store offers, as the store describes and prices it.
 */
data class IapSkuDetails(
    val sku: String?,
    val title: String?,
    val description: String?,
    val price: String?,
    val priceCurrencyCode: String?,
    val billingPeriod: String?,
    val freeTrialPeriod: String?,
    val type: String?
) {
    /** The formatted price's amount and currency symbol, apart. */
    val priceAndSymbol: PriceAndSymbol get() = PriceAndSymbol.of(price)
}
