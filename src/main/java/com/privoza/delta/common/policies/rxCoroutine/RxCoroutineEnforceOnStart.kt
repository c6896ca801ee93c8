/*
 * Ties an RxCoroutinePolicy to a lifecycle from start to stop, so it can run again on each
 * restart. onStart builds a scope on the main dispatcher with a SupervisorJob, calls policy.apply
 * in a coroutine there and keeps its Disposable. onStop cancels the scope and disposes that
 * Disposable.
 */
package com.privoza.delta.common.policies.rxCoroutine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * [RxCoroutineEnforceOnStart] is a [DefaultLifecycleObserver] that enforces policy application
 * during the lifecycle events ON_START and ON_STOP.
 *
 * @property policy The [RxCoroutinePolicy] object to be enforced
 */
internal class RxCoroutineEnforceOnStart(private val policy: RxCoroutinePolicy) : DefaultLifecycleObserver {
    private lateinit var job: CompletableJob
    private lateinit var scope: CoroutineScope
    private var disposable: Disposable = Disposables.disposed()


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // A new job on each start is needed because the scope cancelled at the last stop cannot
        // launch again.
        job = SupervisorJob()
        scope = CoroutineScope(Dispatchers.Main + job)
        scope.launch {
            disposable = policy.apply()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        scope.cancel()
        disposable.dispose()
    }
}
