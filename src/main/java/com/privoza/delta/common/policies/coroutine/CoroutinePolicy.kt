package com.privoza.delta.common.policies.coroutine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Work that runs as a coroutine while a lifecycle is in some state; cancelling it stops the work.
 */
interface CoroutinePolicy {
    suspend fun apply()
}

/**
 * Runs every policy of the set side by side; it returns once all have finished.
 */
class CompositeCoroutinePolicy @Inject constructor(
    private val policies: Set<@JvmSuppressWildcards CoroutinePolicy>
) : CoroutinePolicy {
    override suspend fun apply() {
        coroutineScope {
            policies.forEach { policy -> launch { policy.apply() } }
        }
    }
}

/**
 * Launches the policy on create and cancels it on destroy.
 */
internal class CoroutineEnforceOnCreate(private val policy: CoroutinePolicy) : DefaultLifecycleObserver {
    private var scope: CoroutineScope? = null

    override fun onCreate(owner: LifecycleOwner) {
        scope = CoroutineScope(Dispatchers.Main + SupervisorJob()).also { it.launch { policy.apply() } }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scope?.cancel()
        scope = null
    }
}

/**
 * The returned observer does nothing until it is added to a Lifecycle.
 */
fun CoroutinePolicy.enforceWhileCreated(): DefaultLifecycleObserver {
    return CoroutineEnforceOnCreate(this)
}
