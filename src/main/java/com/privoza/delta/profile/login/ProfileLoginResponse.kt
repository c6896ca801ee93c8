/*
 * Models the login reply body, readable by both Gson-style and Moshi annotations, and rebuilds it
 * from a failed HTTP call. fromHttpException reads the error body text and hands it to the
 * JsonParser, returning null when there is no body or it fails to parse.
 */
package com.privoza.delta.profile.login

import com.privoza.delta.common.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.IOException
import retrofit2.HttpException

@JsonClass(generateAdapter = true)
data class ProfileLoginResponse(
        @field:SerializedName("accessToken") @Json(name = "accessToken") val accessToken: String?,
        @field:SerializedName("profileId") @Json(name = "profileId") val profileId: String?,
        @field:SerializedName("tokenExpiration") @Json(name = "tokenExpiration") val tokenExpiration: Long?,
        @field:SerializedName("accountType") @Json(name = "accountType") val accountType: String?,
        @field:SerializedName("userType") @Json(name = "userType") val userType: String?,
        @field:SerializedName("firstName") @Json(name = "firstName") val firstName: String?,
        @field:SerializedName("lastName") @Json(name = "lastName") val lastName: String?,
        @field:SerializedName("newsLetter") @Json(name = "newsLetter") val newsLetter: String?,
        @field:SerializedName("hasFacebookLogin") @Json(name = "hasFacebookLogin") val hasFacebookLogin: Boolean?,
        @Json(name ="status") val status: Int?
) {
    /**
     * A reply without a status field reports 200, so a parsed error body that lacks status gives
     * callers of status() the value 200.
     */
    fun status(): Int = status ?: 200

    companion object {
        fun fromHttpException(exception: HttpException, jsonParser: JsonParser): ProfileLoginResponse? {
            var profileLoginResponse: ProfileLoginResponse? = null
            var errorBody: String? = null

            // string() consumes the error body stream, so this is the only read of it here.
            exception.response()?.errorBody()?.string()?.let { errorBodyResponse ->
                errorBody = errorBodyResponse
            }

            // When there is no response or no error body, return null without parsing.
            if (errorBody == null) return profileLoginResponse

            // An error body that cannot be parsed yields a null response.
            try {
                profileLoginResponse = jsonParser.fromJson(errorBody!!, ProfileLoginResponse::class.java)
            } catch (exception: IOException) {

            } catch (exception: JsonSyntaxException) {

            }
            return profileLoginResponse
        }
    }
}
