/*
 * Request body for a registration-code preview-pass call; Gson writes each property under its
 * SerializedName key.
 */
package com.valroto.android.foxkit.auth.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; mvpdId goes out as selectedMvpdId.
 */
internal data class AccountRegCodePreviewPassRequestDto(
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("isRegister") val isRegister: Boolean?,
    @SerializedName("isMvpd") val isMvpd: Boolean?,
    @SerializedName("selectedMvpdId") val mvpdId: String?,
    @SerializedName("linkedMVPD") val linkedMvpd: String?,
    @SerializedName("unlinkedMVPD") val unlinkedMvpd: String?,
)
