/*
 * Pairs each billing operation constant with a fixed camel-case request name, which the constant
 * gives back as its text.
 */
package com.valroto.android.foxkit.iap.api.client

/**
 * Enum to represent the billing endpoints to be called
 *
 */
internal enum class BillingEndpointIdentifier(private val requestName: String) {
    START_CONNECTION("startConnection"),
    END_CONNECTION("endConnection"),
    LAUNCH_BILLING_FLOW("launchBillingFlow"),
    QUERY_SKU_DETAILS("querySkuDetails"),
    QUERY_PURCHASES("queryPurchases"),
    QUERY_USER_DATA("queryUserData"),
    QUERY_PURCHASE_HISTORY("queryPurchaseHistory");

    /**
     * Returns requestName, so string conversion yields "queryUserData" rather than the constant
     * name QUERY_USER_DATA.
     */
    override fun toString(): String {
        return requestName
    }
}
