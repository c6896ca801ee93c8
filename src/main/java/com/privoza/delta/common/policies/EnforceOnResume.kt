package com.privoza.delta.common.policies

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * [EnforceOnResume] is a [LifecycleObserver] that enforces policy application
 * during the lifecycle events ON_RESUME and ON_PAUSE.
 *
 * @property
 * policy The [Policy] object to be enforced
 */
internal class EnforceOnResume(private val policy: Policy) : LifecycleObserver {
    /**
     * Starts already disposed, so a pause without a prior resume disposes nothing live.
     */
    private var disposable: Disposable = Disposables.disposed()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Each resume replaces the handle, and only the latest one is disposed on pause.
        disposable = policy.apply()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        disposable.dispose()
    }
}
