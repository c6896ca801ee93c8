package com.privoza.delta.profile.policy

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Once the app has launched, an expired or missing access token is replaced with an anonymous
 * login. A failed login is logged and waits for the next token change.
 */
class AnonymousLoginPolicy @Inject constructor(
    private val accessTokenInteractor: AccessTokenInteractor,
    private val profileInteractor: ProfileAccountInteractor,
    private val appLaunchInteractor: AppLaunchInteractor,
    private val dateProvider: DateProvider
) : Policy {

    override fun apply(): Disposable = appLaunchInteractor.onLaunchComplete()
        .flatMapObservable { accessTokenInteractor.state }
        .filter { it.isAccessTokenExpired(dateProvider) }
        .switchMapCompletable {
            profileInteractor.loginAnonymously()
                .ignoreElement()
                .doOnError { error -> Timber.e(error, "Anonymous login failed") }
                .onErrorComplete()
        }
        .subscribe({}, Timber::e)
}
