package com.privoza.delta.common.policies.rxCoroutine

import androidx.lifecycle.DefaultLifecycleObserver
import io.reactivex.disposables.Disposable

/**
 * A policy whose start may suspend; the returned handle stops it.
 */
interface RxCoroutinePolicy {
    suspend fun apply(): Disposable
}

/** Applies the policy on create and stops it on destroy. */
fun RxCoroutinePolicy.enforceWhileCreated(): DefaultLifecycleObserver = RxCoroutineEnforceOnCreate(this)

/** Applies the policy on start and stops it on stop. */
fun enforceWhileStarted(policy: RxCoroutinePolicy): DefaultLifecycleObserver = RxCoroutineEnforceOnStart(policy)
