/*
 * Once app launch completes, pairs the Localytics privacy state with the config's Localytics
 * enabled flag, and for each pair where analytics is enabled stores the state and applies matching
 * opt-out flags to the Localytics SDK.
 */
package com.privoza.delta.analytics.localytics

import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.util.combineLatestWith
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.localytics.androidx.Localytics
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class LocalyticsPrivacyPolicy @Inject constructor(
        private val interactor: LocalyticsPrivacyInteractor,
        private val storage: LocalyticsPrivacyStorage,
        private val configRepo: DcgConfigRepository,
        private val appLaunchInteractor: AppLaunchInteractor
) : Policy {

    override fun apply(): Disposable {
        // The privacy state stream is only subscribed after launch completes, so no state reaches
        // the SDK before then.
        return appLaunchInteractor.onLaunchComplete().flatMapObservable {
            interactor.getState()
        }.combineLatestWith(
                configRepo.getConfigWhenReady()
                        .map { it.analytics.localytics?.enabled ?: false }
                        .toObservable()
        ).subscribe({
            val (state, enabled) = it
            if (enabled) {
                storage.savePrivacyStatus(state)

                val isOptOut = state == PrivacyStatus.OPT_OUT
                Localytics.setPrivacyOptedOut(isOptOut)
                Localytics.setOptedOut(isOptOut)
                Localytics.registerPush()
            }
        }, {
            // An error from either source ends the subscription, so later state changes are no
            // longer applied.
            Timber.e(it)
        })
    }
}
