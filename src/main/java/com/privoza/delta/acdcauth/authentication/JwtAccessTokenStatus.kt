package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.common.jwt.JwtAccessToken

/**
 * A request for an access token: loading, the token, or the failure with its HTTP code (0 when it
 * came from no HTTP response).
 */
sealed class JwtAccessTokenStatus {
    object Loading : JwtAccessTokenStatus()

    data class Success(val jwtAccessToken: JwtAccessToken) : JwtAccessTokenStatus()

    data class Error(val throwable: Throwable, val responseCode: Int = 0) : JwtAccessTokenStatus()
}
