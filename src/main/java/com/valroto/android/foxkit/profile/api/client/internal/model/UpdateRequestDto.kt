/*
 * Carries the body of a profile update request, with each property written by Gson under the JSON
 * key named in its SerializedName annotation.
 */
package com.valroto.android.foxkit.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable; with Gson's default settings, null properties are left out, so only the
 * fields that are set get sent.
 */
data class UpdateRequestDto(
    @SerializedName("password")     val password : String?,
    @SerializedName("newPassword")     val newPassword : String?,

    @SerializedName("newsLetter")   val newsLetter: Boolean?,
    @SerializedName("firstName")    val firstName: String?,
    @SerializedName("lastName")     val lastName: String?,
    @SerializedName("email")        val email: String?,
    @SerializedName("displayName")  val displayName: String?,
    @SerializedName("politicalViews") val politicalViews : String?,
    @SerializedName("foxNewsNewsletter") val foxNewsNewsletter : Boolean?,
    @SerializedName("householdIncome") val householdIncome : String?,
    @SerializedName("gender") val gender : String?,
    @SerializedName("birthdate") val birthdate : String?
)
