/*
 * Holds the registration fields that Gson turns into a JSON body, each under the key named in its
 * SerializedName annotation.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so one instance can carry just the fields a given sign-up path
 * sets; stationId is sent under the key stationID, so renaming the property leaves the wire key
 * unchanged.
 */
internal data class RegisterRequestDto(
    @SerializedName("email") val email: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("newsLetter") val newsLetter: Boolean?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("birthdate") val birthdate: String?,
    @SerializedName("facebookToken") val facebookToken: String?,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("loginType") val loginType: String?,
    @SerializedName("regCode") val regCode: String?,
    @SerializedName("migrateData") val migrateData: Boolean?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("politicalViews") val politicalViews: String?,
    @SerializedName("foxNewsNewsletter") val foxNewsNewsletter: Boolean?,
    @SerializedName("householdIncome") val householdIncome: String?,
    @SerializedName("stationID") val stationId: String?
)
