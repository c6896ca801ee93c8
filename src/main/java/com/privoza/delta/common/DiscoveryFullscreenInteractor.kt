package com.privoza.delta.common

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Tells second-screen discovery whether the player fills the screen, so that no sign-in prompt
 * covers it.
 */
class DiscoveryFullscreenInteractor @Inject constructor() {

    private val relay = BehaviorRelay.createDefault(false)

    /** Whether the player is full screen now, then every change. */
    val state: Observable<Boolean> = relay.distinctUntilChanged()

    fun publishDiscoveryFullscreenEvent(isFullscreen: Boolean) {
        relay.accept(isFullscreen)
    }
}
