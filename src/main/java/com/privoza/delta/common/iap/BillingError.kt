package com.privoza.delta.common.iap

/**
 * A billing answer with its message; with no code given it is an UNKNOWN error.
 */
data class BillingError(
    val responseCode: BillingResponseCode = BillingResponseCode.UNKNOWN,
    val message: String = ""
)
