/*
 * Holds whether the user is subscribed and their service details; both properties have defaults,
 * so JSON lacking either key can still be read.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSubscription(
    @SerializedName("isUserSubscribed") val isUserSubscribed: Boolean = false,
    @SerializedName("serviceDetails") val serviceDetails: List<ServiceDetail> = emptyList()
)
