/*
 * Pairs a registration code with a device ID, mapped by Gson to the JSON keys regcode and
 * deviceID.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class AccountRegCodeStatusRequestDto(
    @SerializedName("regcode")
    val regCode: String?,
    @SerializedName("deviceID")
    val deviceId: String?
)
