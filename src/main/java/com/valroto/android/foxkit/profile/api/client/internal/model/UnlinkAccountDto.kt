/*
 * Holds an email and nullable Google and Facebook tokens, serialized by Gson under their annotated
 * JSON keys.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class UnlinkAccountDto(
    @SerializedName("email") val email: String?,
    @SerializedName("googleToken") val googleToken: String?,
    @SerializedName("facebookToken") val facebookToken: String?
)
