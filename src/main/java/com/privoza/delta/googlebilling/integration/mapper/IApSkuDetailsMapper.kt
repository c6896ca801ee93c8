/*
 * Builds an IapSkuDetails from a product's details, copying id, title, type and description
 * directly and taking the pricing fields from a single pricing phase.
 */
package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.IapSkuDetails
import com.privoza.delta.datamanager.mapper.Mapper
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import javax.inject.Inject

class IApSkuDetailsMapper @Inject constructor() : Mapper<GoogleProductDetails, IapSkuDetails> {

    override fun mapToModel(data: GoogleProductDetails): IapSkuDetails {
        // Pricing fields read the first pricing phase of the first subscription offer, and a null
        // offer list or phase holder leaves all four of them null.
        return IapSkuDetails(
            description = data.description,
            billingPeriod = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.billingPeriod,
            priceCurrencyCode = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.priceCurrencyCode,
            price = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.formattedPrice,
            sku = data.productId,
            title = data.title,
            type = data.type,
            freeTrialPeriod = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.billingPeriod
        )
    }
}
