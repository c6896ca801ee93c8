package com.valroto.android.foxkit.iap.api.inappbilling

/**
 * A store's answer: its response code (the Google BillingResponseCode values, which the Amazon
 * client reuses) and its message.
 */
data class BillingStatusCode(
    val code: Int,
    val message: String
)
