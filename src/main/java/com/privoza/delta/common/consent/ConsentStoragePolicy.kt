/*
 * apply() subscribes to the consent answer and saves each change. distinctUntilChanged upstream
 * means a repeated grantConsent is not saved again. Disposing the subscription ends the saving.
 */
package com.privoza.delta.common.consent

import com.privoza.delta.common.policies.Policy
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * While applied, writes every new consent answer to storage.
 */
class ConsentStoragePolicy @Inject constructor(
    private val interactor: ConsentInteractor,
    private val storage: ConsentPersistence
) : Policy {

    override fun apply(): Disposable = interactor.state
        .skip(1)
        .subscribe { storage.saveConsentState(it) }
}
