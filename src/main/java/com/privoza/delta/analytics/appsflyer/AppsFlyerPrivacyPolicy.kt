package com.privoza.delta.analytics.appsflyer

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * While applied, saves every AppsFlyer privacy status and stops or resumes the AppsFlyer SDK with
 * it: only OPT_OUT stops it.
 */
class AppsFlyerPrivacyPolicy @Inject constructor(
    private val application: Application,
    private val interactor: AppsFlyerPrivacyInteractor,
    private val storage: AppsFlyerPrivacyStorage
) : Policy {

    override fun apply(): Disposable = interactor.getState().subscribe({ status ->
        storage.savePrivacyStatus(status)
        val optedOut = status == PrivacyStatus.OPT_OUT
        AppsFlyerLib.getInstance().anonymizeUser(optedOut)
        AppsFlyerLib.getInstance().stop(optedOut, application)
    }, Timber::e)
}
