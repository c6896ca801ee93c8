/*
 * Gson fills two nullable strings from JSON, and the url key goes into helpUrl.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class SupportedMvpd(
        @SerializedName("adobePassId")
        val adobePassId: String?,
        @SerializedName("url")
        val helpUrl: String?
)
