/*
 * Store URL and enabled flag read by Gson; both nullable.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class StoreConfig(
        @SerializedName("url") val url: String?,
        @SerializedName("enabled") val enabled: Boolean?
)
