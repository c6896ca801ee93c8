package com.privoza.delta.acdcauth.data.subscription

import com.google.gson.annotations.SerializedName

/**
 * A store purchase to add to the user as a subscription: the store's purchase token, the product
 * bought and the app it was bought in.
 */
data class AddSubData(
    @SerializedName("purchaseToken") val purchaseToken: String,
    @SerializedName("productId") val productId: String,
    @SerializedName("packageName") val packageName: String
)
