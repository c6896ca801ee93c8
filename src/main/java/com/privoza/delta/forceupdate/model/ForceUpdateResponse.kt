/*
 * Wraps the JSON "android" array as force-update tiers, naming that key for both Gson and Moshi.
 */
package com.privoza.delta.forceupdate.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ForceUpdateResponse(
    @Json(name = "android") @SerializedName("android")
    val forceUpdateTiers: List<ForceUpdateTier> = emptyList()
)
