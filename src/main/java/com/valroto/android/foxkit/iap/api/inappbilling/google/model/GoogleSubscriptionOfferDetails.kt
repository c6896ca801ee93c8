/*
 * Groups one subscription offer's token and tags with its pricing phases.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.model

data class GoogleSubscriptionOfferDetails(
    val offerToken: String,
    val offerTags: List<String>,
    val pricingPhases: GooglePricingPhases
)
