/*
 * Holds one purchase-history record parsed from originalJson in the constructor, reading productId
 * into sku along with the token, time and payload. Each instance keeps its own purchaseHistoryMap
 * seeded with itself under sku, and the lookup, list and erase members query only that map.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.model

import org.json.JSONObject

/**
 * 支付历史
 */
class GooglePurchaseHistory {
    var itemType: String? = null
    var originalJson: String

    var signature: String
    var sku: String
    var purchaseToken: String
    var purchaseTime: Long
    var developerPayload: String
    var purchaseHistoryMap: MutableMap<String, GooglePurchaseHistory> = HashMap()

    constructor(
        itemType: String?,
        originalJson: String,
        signature: String
    ) {
        this.itemType = itemType
        this.originalJson = originalJson
        this.signature = signature
        // Malformed JSON throws here, and missing keys become empty strings or 0.
        val jsonObject = JSONObject(originalJson)
        sku = jsonObject.optString("productId")
        purchaseToken = jsonObject.optString("purchaseToken")
        purchaseTime = jsonObject.optLong("purchaseTime")
        developerPayload = jsonObject.optString("developerPayload")
        // Registered last, after sku is read, so the key matches the parsed product id.
        purchaseHistoryMap[sku] = this
    }

    fun getPurchaseHistory(sku: String): GooglePurchaseHistory? {
        return purchaseHistoryMap[sku]
    }

    val allPurchases: List<GooglePurchaseHistory>
        get() = ArrayList(purchaseHistoryMap.values)

    fun hasPurchase(sku: String): Boolean {
        return purchaseHistoryMap.containsKey(sku)
    }

    fun erasePurchase(sku: String) {
        if (purchaseHistoryMap.containsKey(sku)) {
            purchaseHistoryMap.remove(sku)
        }
    }

    /**
     * Copied keys; with no add method, the map never holds more than this one sku.
     */
    val allOwnedSkus: List<String>
        get() = ArrayList(purchaseHistoryMap.keys)

    override fun toString(): String {
        return "PurchaseHistoryInfo(type:$itemType):$originalJson"
    }
}
