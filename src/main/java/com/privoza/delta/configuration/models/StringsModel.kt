/*
 * Holds title, message, ctaPrompt and error label text read by Gson; any of them may be null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class StringsModel(
        @SerializedName("title") val title: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("ctaPrompt") val ctaPrompt: String?,
        @SerializedName("errorLabel") val errorLabel: String?
)
