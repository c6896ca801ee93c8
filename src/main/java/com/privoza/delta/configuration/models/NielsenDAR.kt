/*
 * Nielsen DAR settings from the JSON keys appId and dar_frequency.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class NielsenDAR(
    @SerializedName("appId")
    val nielsenDARAppId: String? = null,
    @SerializedName("dar_frequency")
    val darFrequency: Float = 0f
) {
    companion object {
        /**
         * Unlike the constructor default, sets the app id to an empty string rather than null.
         */
        fun empty() = NielsenDAR("", 0f)
    }
}
