/*
 * Represents a restore outcome: either added purchase details or a failure holding an error item
 * and optional identifier.
 */
package com.valroto.android.foxkit.iap.api.responses

import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem

sealed class RestorePurchaseResponse {
    data class AddPurchase(val response: AddPurchaseResponseDetails) : RestorePurchaseResponse()
    data class Failure(val exception: FoxKitErrorItem, val identifier: String? = null) : RestorePurchaseResponse()
}
