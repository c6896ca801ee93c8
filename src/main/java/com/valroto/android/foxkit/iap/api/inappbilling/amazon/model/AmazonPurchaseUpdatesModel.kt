/*
 * Holds a batch of receipts with request id, status and user data. Receipts defaults to an empty
 * list, never null.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

data class AmazonPurchaseUpdatesModel(
    val hasMore: Boolean = false,
    val receipts: List<AmazonPurchaseHistoryModel> = listOf(),
    val requestId: String? = null,
    val requestStatus: FoxKitAmazonRequestStatus? = null,
    val userData: UserData? = null
)
