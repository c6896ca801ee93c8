package com.privoza.delta.datamanager.policies

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Forgets the subscription the repository holds (in memory and on disk) whenever the profile
 * becomes logged out, so the next user of the device is checked afresh.
 */
class ClearSubscriptionCacheWhenLoggedOutPolicy @Inject constructor(
    private val profileInteractor: ProfileAccountInteractor,
    private val d2cScreenRepository: D2CScreenRepository
) : Policy {

    override fun apply(): Disposable = profileInteractor.accountState
        .map { it.isLoggedIn }
        .distinctUntilChanged()
        .filter { loggedIn -> !loggedIn }
        .subscribe(
            { d2cScreenRepository.clearSubscriptionCache() },
            { Timber.e(it, "Error observing the profile account") }
        )
}
