package com.privoza.delta.common.policies

import androidx.lifecycle.LifecycleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

/**
 * Work that runs while a lifecycle is in some state; apply starts it and the returned handle stops
 * it.
 */
interface Policy {
    fun apply(): Disposable

    companion object {
        /** A policy that does nothing, for a binding that a build leaves out. */
        fun empty(): Policy = object : Policy {
            override fun apply(): Disposable = Disposables.disposed()
        }
    }
}

/**
 * Applies every policy of the set together; disposing the handle stops them all.
 */
class CompositePolicy @Inject constructor(
    private val policies: Set<@JvmSuppressWildcards Policy>
) : Policy {
    override fun apply(): Disposable = CompositeDisposable(policies.map { it.apply() })
}

/** Applies the policy on create and stops it on destroy. */
fun Policy.enforceWhileCreated(): LifecycleObserver = EnforceOnCreate(this)

/** Applies the policy on start and stops it on stop. */
fun Policy.enforceWhileStarted(): LifecycleObserver = EnforceOnStart(this)

/** Applies the policy on resume and stops it on pause. */
fun Policy.enforceWhileResumed(): LifecycleObserver = EnforceOnResume(this)

@JvmName("enforcePolicyWhileStarted")
fun enforceWhileStarted(policy: Policy): LifecycleObserver = EnforceOnStart(policy)
