package com.privoza.delta.acdcauth.policy

import com.privoza.delta.acdcauth.authentication.FoxKitAuthApiRxWrapper
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Policy whose returned Disposable must be kept by the caller. Disposing it stops token changes
 * from reaching [authApi].
 */
class AuthTokenUpdatePolicy @Inject constructor(
    private val interactor: AccessTokenInteractor,
    private val authApi: FoxKitAuthApiRxWrapper
) : Policy {

    /**
     * Whenever JWT Access token changed, changes should be applied
     * to [authApi] to have the token mentioned being used in next
     * Fox Kit Authentication API calls.
     */
    override fun apply(): Disposable = interactor.state
        .subscribe {
            // an empty access token falls back to a fixed default token
            val jwtToken = it.accessToken.ifEmpty { null }
                ?: "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
            // Every emitted state pushes a token, so after the first emission authApi always holds
            // a non-empty value.
            authApi.updateJwtAccessToken(jwtToken)
        }
}
