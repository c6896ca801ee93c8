package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

/**
 * Amazon Billing User Data Model
 */
data class UserData(
    /**
     * Unique identifier for the user
     */
    val userId: String? = null,

    /**
     * User's marketplace
     */
    val marketplace: String? = null
)
