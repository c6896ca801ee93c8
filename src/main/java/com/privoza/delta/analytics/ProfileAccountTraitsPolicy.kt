package com.privoza.delta.analytics

import com.privoza.delta.acdcauth.state.NoTvProvider
import com.privoza.delta.analytics.reporter.profileIdentity.ProfileIdentifyEvent
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import timber.log.Timber

/**
 * Once the app has launched, tells analytics who the user is each time the signed-in profile or
 * the TV provider sign-in changes: the profile id, whether it is a registered account, and the
 * TV provider when one is signed in.
 */
class ProfileAccountTraitsPolicy @Inject constructor(
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val authManager: AuthManager,
    private val appLaunchInteractor: AppLaunchInteractor,
    private val profileIdentifyEvent: ProfileIdentifyEvent
) : Policy {

    override fun apply(): Disposable = appLaunchInteractor.onLaunchComplete()
        .flatMapObservable {
            Observable.combineLatest(
                profileAccountInteractor.accountState,
                authManager.authState.map { it.currentProvider },
                BiFunction { account, provider -> Identity(account.profileId.ifEmpty { null }, account.isRegistered, provider.takeIf { it != NoTvProvider }?.getMvpdProviderId()) }
            )
        }
        .distinctUntilChanged()
        .subscribe({ identity ->
            profileIdentifyEvent.identifyProfile(
                identity.profileId,
                identity.isRegistered,
                identity.mvpdProviderId != null,
                identity.mvpdProviderId
            )
        }, Timber::e)

    private data class Identity(val profileId: String?, val isRegistered: Boolean, val mvpdProviderId: String?)
}
