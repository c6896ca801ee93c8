/*
 * Holds a registration code, which Gson serializes under the key regcode.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

data class ValidateRegCodeDto(
    @SerializedName("regcode") val regCode: String?
)
