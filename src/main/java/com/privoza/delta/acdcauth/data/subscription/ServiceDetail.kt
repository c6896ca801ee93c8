/*
 * Pairs an app ID with its list of packages, each entry decoded as a PackageDetail by Moshi or
 * Gson.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceDetail(
    @SerializedName("appId")
    val appId: String,
    @SerializedName("packageDetails")
    val packageDetails: List<PackageDetail>
)
