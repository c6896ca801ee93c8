/*
 * Wraps the ordered list of pricing phases for one offer.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.model

data class GooglePricingPhases(
    val pricingPhases: List<GooglePricingPhaseList>
)
