/*
 * Gson-mapped landing config with a title and a list of Help links, both defaulting to empty.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class LegalLandingConfig(
    @SerializedName("title") val title: String = "",
    @SerializedName("links") val links: List<Help> = emptyList()
) {
    companion object {
        /**
         * Java callers can reach this shared all-default instance as a static.
         */
        @JvmStatic
        val emptyInstance = LegalLandingConfig()
    }
}
