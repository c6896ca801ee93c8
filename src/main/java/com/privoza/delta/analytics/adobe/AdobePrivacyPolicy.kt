package com.privoza.delta.analytics.adobe

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * While applied, saves every Adobe privacy status and hands it to the Adobe client.
 */
class AdobePrivacyPolicy @Inject constructor(
    private val interactor: AdobePrivacyInteractor,
    private val storage: AdobePrivacyStorage,
    private val adobeWrapper: AdobeWrapper
) : Policy {

    override fun apply(): Disposable = interactor.getState().subscribe({ status ->
        storage.savePrivacyStatus(status)
        adobeWrapper.setPrivacyStatus(status)
    }, Timber::e)
}
