package com.privoza.delta.common.appreviewprompt

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Holds the review prompt progress for the whole app.
 */
class ReviewPromptInteractor @Inject constructor(initialState: ReviewPromptState) {

    private val relay = BehaviorRelay.createDefault(initialState)

    /** The current progress first, then every change. */
    val state: Observable<ReviewPromptState> = relay.distinctUntilChanged()

    val currentState: ReviewPromptState
        get() = relay.value!!

    var secondsContentViewed: Int
        get() = currentState.contentViewedSeconds
        set(value) {
            relay.accept(currentState.copy(contentViewedSeconds = value))
        }
}
