package com.privoza.delta.d2c.onboarding.model

/**
 * A subscription plan as the store prices it: its SKU, the store's title, price and billing
 * period (ISO 8601, e.g. "P1M"), and the free trial it starts with, if any. Plans read from the
 * config also carry the config's name and banner, and the price's currency symbol apart from its
 * amount.
 */
data class Plan(
    val sku: String,
    val index: String = "",
    val title: String = "",
    val price: String = "",
    val priceCurrencyCode: String? = null,
    val period: String = "",
    val description: String = "",
    val freeTrialPeriod: String? = null,
    val banner: String? = null,
    val name: String = "",
    val currencySymbol: String = ""
)
