package com.privoza.delta.googlebilling.helper

import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.iap.IapPurchaseDetails
import com.squareup.moshi.Types
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GoogleProductDetails
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchaseHistory
import javax.inject.Inject

/**
 * Reads what the store's purchase JSON holds beyond the SDK's models.
 */
class IAPHelper @Inject constructor(private val jsonParser: JsonParser) {

    /**
     * A purchase of the user's history as the app's purchase details. A history record has no
     * renewal flag of its own, so it is read from the record's JSON; without one, or with JSON that
     * can't be read, the purchase counts as not renewing.
     */
    fun toPurchaseDetails(history: GooglePurchaseHistory): IapPurchaseDetails {
        val receipt = runCatching { jsonParser.fromJson<Map<String, Any?>>(history.originalJson, RECEIPT_TYPE) }.getOrNull()
        return IapPurchaseDetails(
            sku = history.sku,
            token = history.originalJson,
            type = history.itemType ?: GoogleProductDetails.ITEM_TYPE_SUBS,
            autoRenewing = receipt?.get(AUTO_RENEWING) == true,
            purchaseToken = history.purchaseToken
        )
    }

    private companion object {
        const val AUTO_RENEWING = "autoRenewing"
        val RECEIPT_TYPE = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    }
}
