package com.privoza.delta.common.discovery

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Holds the second-screen sign-in state for the whole app.
 */
class DiscoveryLoginStatusInteractor @Inject constructor() {

    private val relay = BehaviorRelay.createDefault<DiscoveryLoginState>(DiscoveryLoginState.Idle)

    /** The current state first, then every change. */
    val state: Observable<DiscoveryLoginState> = relay.distinctUntilChanged()

    fun publishNewState(state: DiscoveryLoginState) {
        relay.accept(state)
    }

    /** The reg code still waiting to be redeemed, or "" when there is none. */
    fun currentRegCode(): String = (relay.value as? DiscoveryLoginState.RegCodeReceived)?.regCode.orEmpty()
}
