package com.privoza.delta.common.jwt

import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the current JWT as a bearer token with every request that carries no Authorization
 * header of its own. Signed out (an empty token), requests go unchanged.
 */
class JwtAccessTokenKeyInterceptor @Inject constructor(
    private val accessTokenInteractor: AccessTokenInteractor
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = accessTokenInteractor.currentState.accessToken
        if (token.isEmpty() || request.header(AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, "Bearer $token").build())
    }

    companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
