package com.privoza.delta.analytics.privacy

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * Holds one partner's privacy status for the whole app.
 */
abstract class PrivacyStatusInteractor<S : Enum<S>>(initialState: S, private val optedOut: S) {

    private val relay = BehaviorRelay.createDefault(initialState)

    /** The current status first, then every change. */
    fun getState(): Observable<S> = relay.distinctUntilChanged()

    fun hasOptedOut(): Boolean = relay.value == optedOut

    fun setPrivacyStatus(status: S) {
        relay.accept(status)
    }
}
