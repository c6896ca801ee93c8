/*
 * One pricing phase of a subscription offer: price, billing period, cycle count, recurrence mode.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.model

data class GooglePricingPhaseList(
    val formattedPrice: String,
    val billingPeriod: String,
    val priceCurrencyCode: String,
    val billingCycleCount: Int,
    val priceAmountMicros: Long,
    val recurrenceMode: Int
)
