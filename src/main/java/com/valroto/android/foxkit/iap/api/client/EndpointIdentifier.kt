package com.valroto.android.foxkit.iap.api.client

/**
 * Enum to represent the endpoints to be called
 *
 */
internal enum class EndpointIdentifier(private val requestName: String) {
    GET_PURCHASES("GetPurchases"),
    ADD_PURCHASES("AddPurchases");

    /**
     * Returns the request name, so GET_PURCHASES prints as GetPurchases.
     */
    override fun toString(): String {
        return requestName
    }
}
