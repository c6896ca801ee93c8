package com.privoza.delta.common.livedata

import androidx.lifecycle.Observer

/**
 * An [Observer] of [Event]s that hands each event's content to [onEventUnhandledContent] only if
 * the event has not been handled yet, so a re-delivered event (e.g. after a rotation) is ignored.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
