package com.privoza.delta.common.iap.model

import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode

/**
 * The app's answer to a billing call: a result with the store's status, or a failure.
 */
sealed class FoxBillingResponse<out T> {
    data class Success<T>(
        val result: T,
        val billingError: BillingError = BillingError(BillingResponseCode.OK)
    ) : FoxBillingResponse<T>()

    data class Failure(
        val exception: Throwable? = null,
        val billingError: BillingError
    ) : FoxBillingResponse<Nothing>()
}
