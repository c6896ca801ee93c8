package com.privoza.delta.common.iap.model.requests

import android.app.Activity

/**
 * Starts the store's purchase screen for one subscription; callAddPurchase also registers the
 * purchase with the purchase service.
 */
data class LaunchFlowRequest(
    val activity: Activity,
    val sku: String,
    val callAddPurchase: Boolean
)
