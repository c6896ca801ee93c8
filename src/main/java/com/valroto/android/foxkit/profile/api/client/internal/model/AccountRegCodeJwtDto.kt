/*
 * Holds a registration code and device ID, which Gson maps to the JSON keys regcode and deviceID.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class AccountRegCodeJwtDto(
    @SerializedName("regcode")
    val regCode: String?,
    @SerializedName("deviceID")
    val deviceId: String?
)
