/*
 * Pushes each new access token state to the profile API, so the API's token is updated on every
 * token change.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.FoxKitProfileApiRxWrapper
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ProfileTokenUpdatePolicy @Inject constructor(
    private val interactor: AccessTokenInteractor,
    private val profileApi: FoxKitProfileApiRxWrapper
) : Policy {

    override fun apply(): Disposable {
        return interactor.state.subscribe { token ->
            // Empty tokens fall back to the default anonymous token
            val crossAppTokenAccess = token.accessToken.ifEmpty {
                "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
            }
            profileApi.updateJwtAccessToken(crossAppTokenAccess)
        }
    }
}
