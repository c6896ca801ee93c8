package com.privoza.delta.common.policies

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * [EnforceOnCreate] is a [LifecycleObserver] that enforces policy application
 * during the lifecycle events ON_CREATE and ON_DESTROY.
 *
 * @property
 * policy The [Policy] object to be enforced
 */
internal class EnforceOnCreate(private val policy: Policy) : LifecycleObserver {
    /**
     * Starts already disposed, so a destroy without a prior create disposes nothing live.
     */
    private var disposable: Disposable = Disposables.disposed()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Each create replaces the handle, and only the latest one is disposed on destroy.
        disposable = policy.apply()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposable.dispose()
    }
}
