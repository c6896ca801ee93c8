package com.privoza.delta.common.consent

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Holds the user's consent answer for the whole app.
 */
class ConsentInteractor @Inject constructor(consentState: ConsentState) {

    private val relay = BehaviorRelay.createDefault(consentState)

    /** The current answer first, then every change. */
    val state: Observable<ConsentState> = relay.distinctUntilChanged()

    fun grantConsent() {
        relay.accept(ConsentState(hasConsent = true))
    }
}
