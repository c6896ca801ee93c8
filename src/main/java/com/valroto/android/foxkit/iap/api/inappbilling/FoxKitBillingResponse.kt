/*
 * Result of a billing call: Success holds a status code, a payload and an optional endpoint
 * identifier, while Failure holds a FoxKitBillingException and an identifier.
 */
package com.valroto.android.foxkit.iap.api.inappbilling

import com.valroto.android.foxkit.core.response.EmptyStateInfo

sealed class FoxKitBillingResponse<T : EmptyStateInfo> {
    data class Success<T : EmptyStateInfo>(
        val httpStatusCode: BillingStatusCode,
        val result: T,
        val identifier: String? = null
    ) : FoxKitBillingResponse<T>()

    data class Failure<T : EmptyStateInfo>(
        val exception: FoxKitBillingException,
        val identifier: String? = null,
    ) : FoxKitBillingResponse<T>()

}
