/*
 * Gson model with an optional "us" string and an optional "lat" boolean.
 */
package com.valroto.android.foxkit.metadata.api.requests.model

import com.google.gson.annotations.SerializedName

data class Privacy(
    @SerializedName("us") var us: String? = null,
    @SerializedName("lat") var lat: Boolean? = null
)
