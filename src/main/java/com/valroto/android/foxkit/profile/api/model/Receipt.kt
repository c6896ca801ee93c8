/*
 * Models store purchase receipts as a sealed hierarchy of mutable data classes, one per store, so
 * a when over Receipt can be exhaustive.
 */
package com.valroto.android.foxkit.profile.api.model

import com.google.gson.annotations.SerializedName

sealed class Receipt {
    data class AppStoreReceipt(
        @SerializedName("receiptData")
        var receiptData: String? = null
    ) : Receipt()

    data class PlayStoreReceipt(
        @SerializedName("token")
        var token: String? = null,

        @SerializedName("subscriptionID")
        var subscriptionId: String? = null,

        @SerializedName("packageName")
        var packageName: String? = null
    ) : Receipt()

    data class AmazonStoreReceipt(
        @SerializedName("userID")
        var userId: String? = null,

        @SerializedName("receiptID")
        var receiptId: String? = null
    ) : Receipt()

    /**
     * Unlike the other receipts, mock is non-null and defaults to true.
     */
    data class MockStoreReceipt(
        @SerializedName("mock")
        var mock: Boolean = true
    ) : Receipt()
}
