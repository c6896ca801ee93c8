/*
 * Ties an RxCoroutinePolicy to a lifecycle from create to destroy. onCreate builds a fresh scope
 * on the main dispatcher with a SupervisorJob, calls policy.apply in a coroutine there and keeps
 * the Disposable it returns. onDestroy cancels that scope and disposes the Disposable.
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
 * [RxCoroutineEnforceOnCreate] is a [DefaultLifecycleObserver] that enforces policy application
 * during the lifecycle events ON_CREATE and ON_DESTROY.
 *
 * @property policy The [RxCoroutinePolicy] object to be enforced
 */
internal class RxCoroutineEnforceOnCreate(private val policy: RxCoroutinePolicy) : DefaultLifecycleObserver {
    private lateinit var job: CompletableJob
    private lateinit var scope: CoroutineScope
    /**
     * Starts already disposed, so onDestroy has something harmless to dispose when apply has not
     * yet returned.
     */
    private var disposable: Disposable = Disposables.disposed()


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        job = SupervisorJob()
        scope = CoroutineScope(Dispatchers.Main + job)
        scope.launch {
            disposable = policy.apply()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Needs a prior onCreate, since scope is lateinit and reading it before assignment throws.
        scope.cancel()
        disposable.dispose()
    }
}
