/*
 * Holds one Google purchase parsed from originalJson in init, with absent keys left at the opt
 * defaults. Each instance seeds its own purchaseMap with itself under productId, and the lookup,
 * list and erase members act only on that per-object map.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.google.model

import org.json.JSONObject

/**
 * 保存google 支付的订单信息
 * @param itemType  类型
 * @param originalJson 数据
 */
class GooglePurchase(
    var itemType: String? = null,
    var originalJson: String,
    var signature: String,
    purchaseToken: String? = null) {
    var orderId: String
    var packageName: String
    var productId: String
    var purchaseTime: Long
    var purchaseState: Int
    var developerPayload: String
    var autoRenewing: Boolean
    var token: String
    var purchaseToken: String? = purchaseToken

    var purchaseMap: MutableMap<String, GooglePurchase> = HashMap()

    init {
        // Malformed originalJson makes JSONObject throw, so construction fails.
        val jsonObject = JSONObject(originalJson)
        orderId = jsonObject.optString("orderId")
        packageName = jsonObject.optString("packageName")
        productId = jsonObject.optString("productId")
        purchaseTime = jsonObject.optLong("purchaseTime")
        purchaseState = jsonObject.optInt("purchaseState")
        developerPayload = jsonObject.optString("developerPayload")
        autoRenewing = jsonObject.optBoolean("autoRenewing")
        // Prefers a token key and falls back to purchaseToken; this is separate from the
        // purchaseToken constructor argument.
        token = jsonObject.optString("token", jsonObject.optString("purchaseToken"))
        purchaseMap[productId] = this
    }

    fun getPurchaseById(productId: String): GooglePurchase? {
        return purchaseMap[productId]
    }

    /**
     * Returns a copy, so changing the list leaves the map untouched.
     */
    val allPurchases: List<GooglePurchase>
        get() = ArrayList(purchaseMap.values)

    fun hasPurchase(productId: String): Boolean {
        return purchaseMap.containsKey(productId)
    }

    /**
     * Removing an absent id does nothing.
     */
    fun erasePurchase(productId: String) {
        if (purchaseMap.containsKey(productId)) {
            purchaseMap.remove(productId)
        }
    }

    val allOwnedSkus: List<String>
        get() = ArrayList(purchaseMap.keys)

    override fun toString(): String {
        return "PurchaseInfo(type:$itemType):$originalJson"
    }

}
