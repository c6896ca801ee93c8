/*
 * Describes one force-update rule parsed from JSON: an enabled flag plus a minimum OS version and
 * a minimum version, both held as unparsed strings.
 */
package com.privoza.delta.forceupdate.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class ForceUpdateTier(
        @SerializedName("enabled") @Json(name="enabled") val enabled: Boolean,
        @SerializedName("minimumOSVersionNumber") @Json(name="minimumOSVersionNumber") val minimumOSVersionNumber: String,
        @SerializedName("minimumVersionNumber") @Json(name="minimumVersionNumber") val minimumVersionNumber: String
)
