/*
 * Copies the fields of a billing-library product into plain properties, with nested offers
 * converted by adapt, and serializes the result to JSON for toString. Each instance also keeps a
 * map from product ID to product, which the lookup methods read. The constructor puts this
 * instance into that map, so a fresh instance holds one entry.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.model

import com.android.billingclient.api.ProductDetails
import com.valroto.android.foxkit.iap.api.client.internal.adapter.adapt
import com.google.gson.Gson

class GoogleProductDetails(productDetails: ProductDetails? = null) {

    var productId: String?
    var type: String?
    var title: String?
    var name: String?
    var description: String?
    var formattedPrice: String?
    var oneTimePurchaseOfferDetails: GoogleOneTimePurchaseOfferDetails?
    var subscriptionOfferDetails: List<GoogleSubscriptionOfferDetails>?
    var json: String?
    var productMap:MutableMap<String, GoogleProductDetails> = mutableMapOf()

    companion object{
        const val ITEM_TYPE_INAPP = "inapp" // productDetails.productType
        const val ITEM_TYPE_SUBS = "subs"
    }

    init {
        productId = productDetails?.productId
        type = productDetails?.productType
        title = productDetails?.title
        name = productDetails?.name
        description = productDetails?.description
        // one-time products take the offer price, subscriptions the first pricing phase of the first offer
        formattedPrice = if(productDetails?.productType == ITEM_TYPE_INAPP)
                    // Any type other than inapp, null included, takes the subscription path, and a
                    // null productDetails leaves every property here null.
                    productDetails.oneTimePurchaseOfferDetails?.formattedPrice
                else productDetails?.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
        oneTimePurchaseOfferDetails = adapt(productDetails?.oneTimePurchaseOfferDetails)
        subscriptionOfferDetails = adapt(productDetails?.subscriptionOfferDetails)
        // Runs after the fields above are set so the JSON shows them, while productMap is still
        // empty and json itself is null, which Gson leaves out by default.
        json = Gson().toJson(this)
        //store productDetails with productid as a key.
        productMap.put(productDetails?.productId?:"", this)
    }

    fun getProductDetailsById(productId: String): GoogleProductDetails?{
        return productMap[productId]
    }

    fun hasDetails(productId: String): Boolean{
        return productMap.containsKey(productId)
    }

    /**
     * Returns a copy, so changing the returned list does not change productMap.
     */
    fun getAllProductIds(): List<String>{
        return ArrayList(productMap.keys)
    }

    fun getAllProductDetails(): List<GoogleProductDetails>{
        return ArrayList(productMap.values)
    }

    override fun toString(): String{
        return "GoogleProductDetails:$json"
    }
}
