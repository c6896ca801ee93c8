/*
 * Learn-more button settings read through Gson, with an optional title and url; enabled defaults
 * to false.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class LearnMoreButton(
        @SerializedName("enabled") val enabled: Boolean = false,
        @SerializedName("title") val title: String?,
        @SerializedName("url") val url: String?
)
