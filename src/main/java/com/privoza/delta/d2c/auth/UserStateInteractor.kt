/*
 * Reduces the subscription-check stream to a single user state by ignoring loading emissions and
 * taking the first settled status.
 */
package com.privoza.delta.d2c.auth

import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.repository.onboarding.UserStateRepository
import com.privoza.delta.datamanager.repository.onboarding.model.LoginSource
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The user state of the sign-up flow: whether the user holds the subscription, from the first
 * settled answer of the subscription check; a failed check fails the stream.
 */
@Suppress("DEPRECATION", "UNUSED_PARAMETER")
class UserStateInteractor @Inject constructor(
    profileRepository: ProfileRepository,
    private val d2CScreenRepository: D2CScreenRepository,
    profileAccountInteractor: ProfileAccountInteractor
) : UserStateRepository {

    /**
     * isOffline passes straight to the check. take(1) after the filter disposes the upstream as
     * soon as a settled status arrives, so later statuses are never seen. For example, Loading,
     * Success(subscribed true), Error yields one FoxUser with hasSubscription true, then
     * completion. If the upstream completes having sent only Loading, the result completes with no
     * value.
     */
    override fun getUserState(isOffline: Boolean, loginSource: LoginSource): Observable<UserState> =
        d2CScreenRepository.hasSubscription(isOffline)
            .filter { it !is HasSubscriptionStatus.Loading }
            .take(1)
            .flatMap { status ->
                when (status) {
                    is HasSubscriptionStatus.Success ->
                        Observable.just<UserState>(UserState.FoxUser(hasSubscription = status.userSubscription.isUserSubscribed))
                    is HasSubscriptionStatus.Error -> Observable.error(status.error)
                    // The filter keeps this branch from being reached, but the when must cover
                    // every case; here it would end the stream with no value.
                    HasSubscriptionStatus.Loading -> Observable.empty()
                }
            }
}
