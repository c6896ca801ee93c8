/*
 * Feedback email address and subject, mapped to the same JSON keys for both Gson and Moshi.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class FeedbackEmail(
    @SerializedName("address") @Json(name = "address") val address: String? = "",
    @SerializedName("subject") @Json(name = "subject") val subject: String? = ""
){
    companion object {
        /**
         * Java sees EMPTY as a static field.
         */
        @JvmStatic
        val EMPTY = FeedbackEmail("", "")

    }
}
