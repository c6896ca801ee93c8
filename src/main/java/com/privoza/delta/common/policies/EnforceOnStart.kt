package com.privoza.delta.common.policies

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * [EnforceOnStart] is a [LifecycleObserver] that enforces policy application
 * during the lifecycle events ON_START and ON_STOP.
 *
 * @property policy The [Policy] object to be enforced
 */
internal class EnforceOnStart(private val policy: Policy) : LifecycleObserver {
    /**
     * Starts already disposed, so a stop without a prior start disposes nothing live.
     */
    private var disposable: Disposable = Disposables.disposed()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Each start replaces the handle, and only the latest one is disposed on stop.
        disposable = policy.apply()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposable.dispose()
    }
}
