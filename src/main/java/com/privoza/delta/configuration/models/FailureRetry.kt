/*
 * Gson model for retry on failure: the JSON key enabled maps to retryEnabled and backgroundImage
 * maps to backgroundImageUrl, and every field defaults to null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class FailureRetry constructor(
    @SerializedName("enabled")
    val retryEnabled: Boolean? = null,
    @SerializedName("backgroundImage")
    val backgroundImageUrl: String? = null,
    @SerializedName("responseCodes")
    val responseCodes: List<Int>? = null,
    @SerializedName("strings")
    val strings: StringsModel? = null
)
