/*
 * Adds a launch step that logs in anonymously, but only when the current access token has expired.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class AnonymousLoginLaunchStep @Inject constructor(
    private val accessTokenInteractor: AccessTokenInteractor,
    private val profileInteractor: ProfileAccountInteractor,
    private val dateProvider: DateProvider
) : LaunchStep {

    override fun getName(): String = "Profile Login"

    override fun getState(): Observable<LaunchState> {
        return login()
    }

    /**
     * Emits Loading first, then one Success or Error. take(1) reads only the current token state
     * and then completes. onErrorReturn comes after flatMapSingle, so a failed anonymous login
     * also becomes Error instead of ending the stream with an error.
     */
    private fun login(): Observable<LaunchState> {
        return accessTokenInteractor.state
            .take(1)
            .flatMapSingle<LaunchState> {
                if (it.isAccessTokenExpired(dateProvider)) {
                    profileInteractor.loginAnonymously().map { LaunchState.Success }
                } else {
                    Single.just(LaunchState.Success)
                }
            }
            .onErrorReturn { LaunchState.Error(it)  }
            .startWith(LaunchState.Loading)
    }
}
