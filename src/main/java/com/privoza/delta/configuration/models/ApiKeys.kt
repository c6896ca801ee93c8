/*
 * Pairs the handset and tablet API keys that Gson reads from JSON.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ApiKeys(
        @SerializedName(value = "handset") val handsetApiKey: String,
        @SerializedName(value = "tablet") val tabletApiKey: String)
