package com.privoza.delta.d2c.onboarding.model

/**
 * A subscription plan as the store prices it: its SKU, the store's title, price and billing
 * period (ISO 8601, e.g. "P1M"), and the free trial it starts with, if any.
 */
data class Plan(
    val sku: String,
    val index: String,
    val title: String,
    val price: String,
    val priceCurrencyCode: String?,
    val period: String,
    val description: String,
    val freeTrialPeriod: String?
)
