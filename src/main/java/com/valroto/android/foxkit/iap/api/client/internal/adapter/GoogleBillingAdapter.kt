/*
 * Translates Google Play Billing results, product details and purchases into FoxKit models, and
 * rebuilds Play Purchase objects from FoxKit purchases. Null inputs yield a fallback status or an
 * empty list instead of failing, except adaptPurchasesForGoogle, which can throw when stored JSON
 * is invalid. Subscription offers are converted in layers: the offer list through adapt(List),
 * then each offer's phases through adapt(PricingPhases). Item type is derived from the auto-renew
 * flag only in adaptPurchases; the other converters take it as a parameter or leave it null.
 */
package com.valroto.android.foxkit.iap.api.client.internal.adapter

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.valroto.android.foxkit.iap.api.inappbilling.BillingStatusCode
import com.valroto.android.foxkit.iap.api.inappbilling.FoxKitBillingException
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleOneTimePurchaseOfferDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePricingPhaseList
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePricingPhases
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchaseHistory
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleSubscriptionOfferDetails

import java.util.ArrayList

import org.json.JSONException

/**
 * A missing result is reported as BillingResponseCode.ERROR with an empty debug message, so
 * callers always get a status code.
 */
internal fun BillingResult?.adaptResult(): BillingStatusCode =
    BillingStatusCode(
        this?.responseCode ?: BillingClient.BillingResponseCode.ERROR,
        this?.debugMessage ?: ""
    )

/**
 * Wraps the status in an exception whose cause is a plain Exception carrying the status's message.
 */
internal fun BillingStatusCode.adaptError(): FoxKitBillingException =
    FoxKitBillingException(this, Exception(message))

internal fun List<ProductDetails>?.adaptProductDetails(): List<GoogleProductDetails> =
    arrayListOf<GoogleProductDetails>().apply {
        // Walks the list by index, treating null as empty; each element is passed unchanged to the
        // GoogleProductDetails constructor.
        for (pIndex in 0 until (this@adaptProductDetails ?: emptyList()).size) {
            add(GoogleProductDetails(this@adaptProductDetails?.get(pIndex)))
        }
    }

/**
 * Only originalJson and signature are taken from the Purchase; itemType and purchaseToken come
 * from the caller and default to null.
 */
internal fun Purchase.adaptPurchase(itemType: String? =null, purchaseToken: String? = null):GooglePurchase =
    GooglePurchase(
        itemType = itemType,
        originalJson = originalJson,
        signature = signature,
        purchaseToken = purchaseToken
    )

@Throws(JSONException::class)
internal fun List<GooglePurchase>?.adaptPurchasesForGoogle(): List<Purchase> =
    arrayListOf<Purchase>().apply {
        // Each Purchase is rebuilt from its JSON and signature. The Play Billing constructor
        // throws JSONException on malformed JSON, which aborts the whole conversion and propagates
        // to the caller.
        this@adaptPurchasesForGoogle?.let { list ->
            list.forEach { p ->
                add(Purchase(p.originalJson, p.signature));
            }
        }
    }

internal fun List<PurchaseHistoryRecord>?.adaptPurchaseHistory(): List<GooglePurchaseHistory> =
    arrayListOf<GooglePurchaseHistory>().apply {
        this@adaptPurchaseHistory?.let {
            // History records carry no item type here, so itemType is left null.
            it.forEach { p ->
                val googlePurchaseHistory = GooglePurchaseHistory(
                    itemType = null,
                    originalJson = p.originalJson,
                    signature = p.signature
                )
                add(googlePurchaseHistory)
            }
        }
    }

internal fun List<Purchase>?.adaptPurchases(): List<GooglePurchase> =
    arrayListOf<GooglePurchase>().apply {
        this@adaptPurchases?.let {
            for (purchase in it) {
                /* this is for in-app purchases */
                var itemType = "inapp";

                // Example: an auto-renewing purchase is tagged "subs", any other purchase "inapp".
                if (purchase.isAutoRenewing) {
                    /* if product is a subscription then update type to 'subs' */
                    itemType = "subs"
                }

                val googlePurchase = GooglePurchase(
                    itemType = itemType,
                    originalJson = purchase.originalJson,
                    signature = purchase.signature
                )
                add(googlePurchase)
            }
        }
    }

/**
 * Returns null when the product has no one-time offer. Prices are in micros, e.g. 1990000 micros
 * is 1.99 in the given currency code.
 */
internal fun adapt(productDetails: ProductDetails.OneTimePurchaseOfferDetails?): GoogleOneTimePurchaseOfferDetails? =
    productDetails?.let {
        GoogleOneTimePurchaseOfferDetails(
            priceAmountMicros = productDetails.priceAmountMicros,
            priceCurrencyCode = productDetails.priceCurrencyCode,
            formattedPrice = productDetails.formattedPrice
        )
    }

internal fun adapt(subscriptionOfferDetails: List<ProductDetails.SubscriptionOfferDetails>?): List<GoogleSubscriptionOfferDetails> =
    arrayListOf<GoogleSubscriptionOfferDetails>().apply {
        // A null offer list yields an empty list, not null.
        subscriptionOfferDetails?.let {
            for (details in it) {
                add(
                    GoogleSubscriptionOfferDetails(
                        offerToken = details.offerToken,
                        offerTags = details.offerTags,
                        pricingPhases = adapt(details.pricingPhases)
                    )
                )
            }
        }
    }

internal fun adapt(pricingPhases: ProductDetails.PricingPhases): GooglePricingPhases =
    GooglePricingPhases(
        pricingPhases = arrayListOf<GooglePricingPhaseList>().apply {
            // Phases are copied in the order the library returns them, keeping each phase's
            // billing period, cycle count and recurrence mode.
            for (phase in pricingPhases.pricingPhaseList) {
                add(
                    GooglePricingPhaseList(
                        formattedPrice = phase.formattedPrice,
                        billingPeriod = phase.billingPeriod,
                        priceCurrencyCode = phase.priceCurrencyCode,
                        billingCycleCount = phase.billingCycleCount,
                        priceAmountMicros = phase.priceAmountMicros,
                        recurrenceMode = phase.recurrenceMode
                    )
                )
            }
        }
    )
