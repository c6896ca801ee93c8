/*
 * Turns lifecycle callbacks into items for an RxJava Observer. Once registered with a Lifecycle,
 * each annotated method pushes its matching event through onNext. Only onNext is ever called, so
 * the observer gets no completion or error from this class.
 */
package com.privoza.delta.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.Observer

/**
 * LifecycleObserver as a LifecycleOwner event emitter
 */
private class LifecycleEventEmitter(
    private val observer: Observer<in Lifecycle.Event>
) : LifecycleObserver {

    /**
     * The annotation decides which event triggers each method, so renaming a method does not
     * change when it runs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        observer.onNext(Lifecycle.Event.ON_CREATE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        observer.onNext(Lifecycle.Event.ON_START)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        observer.onNext(Lifecycle.Event.ON_RESUME)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        observer.onNext(Lifecycle.Event.ON_PAUSE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        observer.onNext(Lifecycle.Event.ON_STOP)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        observer.onNext(Lifecycle.Event.ON_DESTROY)
    }
}
