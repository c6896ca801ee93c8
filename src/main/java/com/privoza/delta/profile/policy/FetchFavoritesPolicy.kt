/*
 * Fetches favorites again whenever the profile changes, using the current access token. That
 * subscription is bundled with the interactor's delayed refetch after updates in one
 * CompositeDisposable, so disposing the returned value stops both.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.combineWithLatestFrom
import com.privoza.delta.profile.FoxKitProfileApiRxWrapper
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileFavoritesInteractor
import com.privoza.delta.profile.wheneverProfileChanges
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FetchFavoritesPolicy @Inject constructor(
    private val accountInteractor: ProfileAccountInteractor,
    private val favoritesInteractor: ProfileFavoritesInteractor,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val profileApi: FoxKitProfileApiRxWrapper
) : Policy {

    override fun apply(): Disposable = CompositeDisposable(
        accountInteractor.wheneverProfileChanges()
            .combineWithLatestFrom(accessTokenInteractor.state)
            .flatMapMaybe { (_, tokens) ->
                // Empty tokens fall back to the default anonymous token
                val accessToken = tokens.accessToken.ifEmpty {
                    "eyJhbGciOiJIUzI1NiIsInR5cCI6IkpXVCJ9.e30.Et9HFtf9R3GEMA0IICOfFMVXY7kkTX1wr4qCyhIf58U"
                }
                // The token is pushed to the profile API before getFavorites is called, so the
                // update comes before the fetch.
                profileApi.updateJwtAccessToken(accessToken)
                // onErrorComplete turns a failed fetch into an empty completion. One error
                // therefore does not end the outer stream, and later profile changes still start
                // fetches.
                favoritesInteractor.getFavorites().toMaybe().onErrorComplete()
            }
            .subscribe(),
        favoritesInteractor.fetchFavoritesAfterUpdatesWithDelay()
    )
}
