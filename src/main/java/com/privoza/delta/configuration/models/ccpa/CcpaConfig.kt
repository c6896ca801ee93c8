/*
 * Holds CCPA settings read from JSON by Gson, with each annotation naming the JSON key behind a
 * renamed Kotlin property.
 */
package com.privoza.delta.configuration.models.ccpa

import com.google.gson.annotations.SerializedName

data class CcpaConfig(
    @SerializedName("url") val url: String? = "",
    @SerializedName("enableCCPALink") val displayCcpaLink: Boolean? = false,
    @SerializedName("enableCCPAScreen") val displayCcpaScreen: Boolean? = false,
    @SerializedName("dmpPixelURL") val pixelTrackingUrl: String? = "",
    @SerializedName("shouldStoreCCPAInLocalStorage") val shouldStoreLocally: Boolean? = true,
    @SerializedName("ccpaLocalStoreDefaultValue") val defaultCcpaValue: String? = ""
)
