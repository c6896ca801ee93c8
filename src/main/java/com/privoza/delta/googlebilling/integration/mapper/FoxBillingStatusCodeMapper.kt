/*
 * Translates a billing status code and its message into the app's own BillingError, choosing the
 * response code from the numeric value and keeping the message as it is.
 */
package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.BillingError
import com.privoza.delta.common.iap.BillingResponseCode
import com.privoza.delta.datamanager.mapper.Mapper
import com.valroto.android.foxkit.iap.api.inappbilling.BillingStatusCode
import javax.inject.Inject

class FoxBillingStatusCodeMapper @Inject constructor() : Mapper<BillingStatusCode, BillingError> {

    override fun mapToModel(data: BillingStatusCode): BillingError {
        // Only the integers -3 through 8 have a named code, so any other value, for example 9 or
        // -4, falls to UNKNOWN instead of failing.
        val code = when (data.code) {
            -3 -> BillingResponseCode.SERVICE_TIMEOUT
            -2 -> BillingResponseCode.FEATURE_NOT_SUPPORTED
            -1 -> BillingResponseCode.SERVICE_DISCONNECTED
            0 -> BillingResponseCode.OK
            1 -> BillingResponseCode.USER_CANCELED
            2 -> BillingResponseCode.SERVICE_UNAVAILABLE
            3 -> BillingResponseCode.BILLING_UNAVAILABLE
            4 -> BillingResponseCode.ITEM_UNAVAILABLE
            5 -> BillingResponseCode.DEVELOPER_ERROR
            6 -> BillingResponseCode.ERROR
            7 -> BillingResponseCode.ITEM_ALREADY_OWNED
            8 -> BillingResponseCode.ITEM_NOT_OWNED
            else -> BillingResponseCode.UNKNOWN
        }
        // The message is passed through unchanged.
        return BillingError(code, data.message)
    }
}
