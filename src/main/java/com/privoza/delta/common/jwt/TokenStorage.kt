package com.privoza.delta.common.jwt

/**
 * Where the JWT is kept between launches.
 */
interface TokenStorage {
    fun loadToken(): JwtAccessToken
    fun saveToken(token: JwtAccessToken)
}
