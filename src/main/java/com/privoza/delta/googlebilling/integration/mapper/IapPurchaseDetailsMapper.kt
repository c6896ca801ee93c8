/*
 * Converts a purchase paired with a type string into IapPurchaseDetails, storing the raw purchase
 * JSON as the token.
 */
package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.IapPurchaseDetails
import com.privoza.delta.datamanager.mapper.Mapper
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase
import org.json.JSONObject
import javax.inject.Inject

class IapPurchaseDetailsMapper @Inject constructor() :
    Mapper<Pair<GooglePurchase, String>, IapPurchaseDetails> {

    override fun mapToModel(data: Pair<GooglePurchase, String>): IapPurchaseDetails {
        // An empty purchase token counts as missing, so both "" and null trigger the fallback
        // below, which reads "purchaseToken" from the purchase JSON, or "" if that key is absent.
        val tokenFromResultData: String? = data.first.purchaseToken?.ifEmpty { null }
        return IapPurchaseDetails(
            data.first.productId,
            token = data.first.originalJson,
            type = data.second,
            autoRenewing = data.first.autoRenewing,
            purchaseToken = tokenFromResultData ?: JSONObject(data.first.originalJson).optString("purchaseToken", "")
        )
    }
}
