/*
 * Billing failure that carries a BillingStatusCode, whose message becomes the exception message,
 * plus an optional cause; it can report itself as the empty state.
 */
package com.valroto.android.foxkit.iap.api.inappbilling

import com.valroto.android.foxkit.core.response.EmptyStateInfo

class FoxKitBillingException(
    var httpStatusCode: BillingStatusCode,
    exception: Exception? = null
) : Exception(httpStatusCode.message, exception), EmptyStateInfo{
    override fun isEmpty(): Boolean {
        // Throwable does not override equals, so this is true only for the EMPTY instance itself.
        return (this == EMPTY)
    }
    companion object {
        val EMPTY = FoxKitBillingException(BillingStatusCode(6, ""))
    }
}
