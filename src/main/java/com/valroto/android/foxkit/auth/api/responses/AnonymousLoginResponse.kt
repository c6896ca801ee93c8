/*
 * Holds the anonymous-login reply, mapped by Gson from JSON using the listed key names. Every
 * property is nullable and defaults to null, so a key missing from the payload stays null.
 * Emptiness is judged by comparing against the all-null EMPTY instance.
 */
package com.valroto.android.foxkit.auth.api.responses

import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class AnonymousLoginResponse(
    @SerializedName("accessToken") val accessToken: String? = null,
    @SerializedName("tokenExpiration") val tokenExpiration: Long? = null,
    @SerializedName("profileId") val profileId: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("accountType") val accountType: String? = null,
    @SerializedName("userType") val userType: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("platform") val platform: String? = null,
    @SerializedName("isVerified") val isVerified: Boolean? = null,
    @SerializedName("newsLetter") val newsLetter: Boolean? = null,
    @SerializedName("hasSocialLogin") val hasSocialLogin: Boolean? = null,
    @SerializedName("hasEmail") val hasEmail: Boolean? = null,
    @SerializedName("device") val device: String? = null,
    @SerializedName("viewerId") val viewerId: String? = null,
    @SerializedName("dma") val dma: String? = null,
    @SerializedName("ipAddress") val ipAddress: String? = null,
    @SerializedName("userAgent") val userAgent: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("facebookToken") val facebookToken: String? = null
) : EmptyStateInfo {
    // Data-class equality compares all 23 properties, so this is true only when each one is null;
    // a reply that carries just an accessToken, for example, is not empty.
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        /**
         * Built from the defaults, so every field is null; its properties are val, so this shared
         * instance cannot be changed.
         */
        val EMPTY = AnonymousLoginResponse()
    }
}
