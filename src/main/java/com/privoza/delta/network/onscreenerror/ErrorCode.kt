/*
 * Holds one error-code entry read from JSON; every field is nullable, so a key that is absent or
 * null in the JSON yields null.
 */
package com.privoza.delta.network.onscreenerror

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorCode(
    @SerializedName("_note")
    @Json(name = "_note")
    val note: String?,
    @SerializedName("dcgErrorCode")
    val dcgErrorCode: String?,
    @SerializedName("mobileTitle")
    @Json(name = "mobileTitle")
    val title: String?,
    @SerializedName("mobileMessage")
    @Json(name = "mobileMessage")
    val message: String?
)
