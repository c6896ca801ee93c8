/*
 * Carries the nullable fields of a registration-code request, which Gson maps to JSON keys such as
 * deviceID, isRegister and selectedMvpdId.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * The property mvpdId is sent under the JSON key selectedMvpdId, so renaming it in Kotlin leaves
 * the JSON unchanged; the suppression lets the class keep all nine parameters.
 */
@Suppress("LongParameterList")
internal data class AccountRegCodeRequestDto(
    @SerializedName("deviceID")
    val deviceId: String?,
    @SerializedName("isRegister")
    val isRegister: Boolean?,
    @SerializedName("isMvpd")
    val isMvpd: Boolean?,
    @SerializedName("selectedMvpdId")
    val mvpdId: String?,
    @SerializedName("linkedMvpd")
    val linkedMvpd: String?,
    @SerializedName("unlinkedMvpd")
    val unlinkedMvpd: String?,
    @SerializedName("linkingStatus")
    val linkingStatus: String?,
    @SerializedName("firstScreenVersion")
    val firstScreenVersion: String?,
    @SerializedName("secondScreenVersion")
    val secondScreenVersion: String?
)
