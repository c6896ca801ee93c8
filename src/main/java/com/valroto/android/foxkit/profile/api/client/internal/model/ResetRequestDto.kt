/*
 * Holds the email and station ID that Gson serializes into a reset request body.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class ResetRequestDto(
    @SerializedName("email") val email: String?,
    @SerializedName("stationID") val stationId: String?
)
