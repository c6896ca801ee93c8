package com.privoza.delta.common.jwt

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Holds the signed-in user's JWT. Every consumer of the app-wide instance sees each new token;
 * an empty JwtAccessToken means signed out.
 */
class AccessTokenInteractor @Inject constructor(initialState: JwtAccessToken) {

    private val relay = BehaviorRelay.createDefault(initialState)

    /** The current token first, then every change. */
    val state: Observable<JwtAccessToken> = relay.distinctUntilChanged()

    val currentState: JwtAccessToken
        get() = relay.value!!

    fun saveAccessToken(accessToken: JwtAccessToken) {
        relay.accept(accessToken)
    }

    /** A token from a login answer, which carries no MVPD. */
    fun saveAccessToken(accessToken: String, accessTokenExpiration: Long) {
        saveAccessToken(JwtAccessToken(accessToken, accessTokenExpiration))
    }
}
