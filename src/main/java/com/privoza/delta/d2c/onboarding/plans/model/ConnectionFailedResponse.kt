package com.privoza.delta.d2c.onboarding.plans.model

import com.privoza.delta.common.iap.BillingResponseCode

/**
 * A store connection that failed to open, with what the error dialog's two buttons do: leave the
 * flow, or try to connect again.
 */
data class ConnectionFailedResponse(
    val billingResponse: BillingResponseCode,
    val onConnectionRetryCancelClicked: () -> Unit,
    val onConnectionRetryClicked: () -> Unit
)
