/*
 * Holds a request id, request status and user data, all nullable.
 */
package com.valroto.android.foxkit.iap.api.inappbilling.amazon.model

data class AmazonUserDataModel(
    val requestId: String? = null,
    val requestStatus: FoxKitAmazonRequestStatus? = null,
    val userData: UserData? = null
)
