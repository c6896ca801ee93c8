/*
 * Wraps only the station ID, sent under the JSON key stationID.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class SendVerificationEmailDto(
    @SerializedName("stationID") val stationId: String?
)
