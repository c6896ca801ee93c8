package com.privoza.delta.fragment

import com.privoza.delta.authentication.inject.getAuthenticationComponent
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.getCmsComponent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * The base of the app's own screens: an [RxFragment], so a screen can tie its subscriptions to its
 * lifecycle (bindToLifecycle, bindUntilEvent). While a screen is shown it may keep the viewer's TV
 * provider entitlements fresh: every [FeatureFlagKey.PRE_AUTHZ_IDLE_REFRESH_IN_MINS] minutes (no
 * value or 0: never).
 */
abstract class BaseFragment : RxFragment() {

    private var preAuthEntitlementCheck: Disposable = Disposables.disposed()

    protected fun schedulePreAuthEntitlementCheck() {
        cancelPreAuthEntitlementCheck()
        val context = context ?: return
        val minutes = context.getCmsComponent().featureFlagReader
            .currentStringFeatureFlag(FeatureFlagKey.PRE_AUTHZ_IDLE_REFRESH_IN_MINS).toLongOrNull()
            ?.takeIf { it > 0 } ?: return
        val authManager = getAuthenticationComponent(context).authManager
        preAuthEntitlementCheck = Observable.interval(minutes, minutes, TimeUnit.MINUTES, Schedulers.io())
            .switchMap {
                authManager.getEntitlements(force = true)
                    .doOnError { e -> Timber.w(e, "Entitlement refresh failed") }
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribe({ Timber.d("Entitlements refreshed: %s", it) }, { Timber.w(it, "Entitlement refresh failed") })
    }

    protected fun cancelPreAuthEntitlementCheck() {
        preAuthEntitlementCheck.dispose()
    }

    override fun onDestroy() {
        cancelPreAuthEntitlementCheck()
        super.onDestroy()
    }
}
