/*
 * Holds an access token with its MVPD and expiry timestamps, readable by Gson or Moshi under
 * alternate key names, and answers expiry checks against a supplied clock.
 */
package com.privoza.delta.common.jwt

import com.privoza.delta.common.DateProvider
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class JwtAccessToken(

    @SerializedName(value = "accessToken", alternate = ["jwt"])
    val accessToken: String = "",

    val mvpd: String = "",

    @SerializedName(value = "tokenExpiration", alternate = ["jwt_expire"])
    @Json(name = "tokenExpiration")
    val accessTokenExpiration: Long = 0L,

    @SerializedName("authn_expire")
    @Json(name = "authn_expire")
    val authnExpiration: Long = 0L

) {
    /**
     * With mvpd empty and authn expiry 0, isMvpdAuthValid is false, so isTokenExpired is false
     * too.
     */
    constructor(accessTokenString: String, accessTokenExpiration: Long) :
        this(accessTokenString, "", accessTokenExpiration, 0L)

    fun isMvpdAuthValid(): Boolean {
        return accessToken.isNotEmpty() && mvpd.isNotEmpty()
    }

    fun isTokenExpired(dateProvider: DateProvider): Boolean {
        return isMvpdAuthValid() && authnExpiration <= dateProvider.getCurrentTimeMillis()
    }

    fun isAccessTokenExpired(dateProvider: DateProvider): Boolean {
        // The expiry must be strictly earlier than now; the default 0 counts as expired for any
        // positive current time.
        return accessTokenExpiration < dateProvider.getCurrentTimeMillis()
    }
}
