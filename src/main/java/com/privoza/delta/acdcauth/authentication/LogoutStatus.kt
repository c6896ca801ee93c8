package com.privoza.delta.acdcauth.authentication

import com.privoza.delta.common.jwt.JwtAccessToken

/**
 * Signing out of the TV provider: loading, the token left after it, or the failure with its HTTP
 * code.
 */
sealed class LogoutStatus {
    object Loading : LogoutStatus()

    data class Success(val jwtAccessToken: JwtAccessToken) : LogoutStatus()

    data class Error(val throwable: Throwable, val responseCode: Int = 0) : LogoutStatus()
}
