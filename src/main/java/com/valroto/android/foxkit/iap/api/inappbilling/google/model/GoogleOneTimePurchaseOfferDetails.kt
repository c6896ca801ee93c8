/*
 * Price of a one-time offer: micros amount, currency code, display text.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.model

data class GoogleOneTimePurchaseOfferDetails(
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val formattedPrice: String
)
