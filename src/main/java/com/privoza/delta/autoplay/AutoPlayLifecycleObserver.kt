/*
 * Forwards host lifecycle events to an AutoPlayRecyclerView: START and RESUME call start(), STOP
 * and PAUSE call stop(). The view comes from a supplier invoked at each event, so whichever
 * instance the lambda returns at that moment gets the call.
 */
package com.privoza.delta.autoplay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AutoPlayLifecycleObserver(private val recyclerView: () -> AutoPlayRecyclerView) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        recyclerView().start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        recyclerView().stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        recyclerView().start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        recyclerView().stop()
    }

}
