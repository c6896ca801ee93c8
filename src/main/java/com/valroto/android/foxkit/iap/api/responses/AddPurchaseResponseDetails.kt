package com.valroto.android.foxkit.iap.api.responses

import com.valroto.android.foxkit.core.http.HttpStatusCode
import com.valroto.android.foxkit.iap.api.inappbilling.google.model.GooglePurchase

/**
 * A posted Google purchase: the backend's answer with the purchase it was given.
 */
data class AddPurchaseResponseDetails(
    val response: AddPurchaseResponse,
    val purchase: GooglePurchase,
    val httpStatusCode: HttpStatusCode,
    val identifier: String? = null
)
