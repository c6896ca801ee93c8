/*
 * Request body for a registration-code call, with the same fields and JSON keys as the
 * preview-pass request.
 */
package com.valroto.android.foxkit.auth.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Property mvpdId serializes as selectedMvpdId.
 */
internal data class AccountRegCodeRequestDto(
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("isRegister") val isRegister: Boolean?,
    @SerializedName("isMvpd") val isMvpd: Boolean?,
    @SerializedName("selectedMvpdId") val mvpdId: String?,
    @SerializedName("linkedMVPD") val linkedMvpd: String?,
    @SerializedName("unlinkedMVPD") val unlinkedMvpd: String?,
)
