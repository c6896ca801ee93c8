/*
 * Pairs one receipt with request id, purchase status and user data, all optional.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

data class AmazonPurchaseModel(
    val receipt: AmazonPurchaseHistoryModel? = null,
    val requestId: String? = null,
    val requestStatus: PurchaseStatus? = null,
    val userData: UserData? = null
)
