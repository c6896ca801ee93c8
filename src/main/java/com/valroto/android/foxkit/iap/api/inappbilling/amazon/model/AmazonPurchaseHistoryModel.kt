/*
 * Holds one receipt's data. Every field is nullable and defaults to null, so a partly filled
 * receipt is still a valid value.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

import java.util.Date

data class AmazonPurchaseHistoryModel(
    val cancelDate: Date? = null,
    val productType: AmazonProductType? = null,
    val purchaseDate: Date? = null,
    val receiptId: String? = null,
    val sku: String? = null
)
