package com.valroto.android.foxkit.iap.api.requests

/**
 * Options of a Google purchase flow. With [callAddPurchase] set, a completed purchase is posted to
 * the add-purchase endpoint and the caller hears that upload's outcome; without it, the caller gets
 * the store's purchase as it is.
 */
class GoogleLaunchFlowRequest(val callAddPurchase: Boolean)
