package com.privoza.delta.common.policies.coroutine

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The returned observer does nothing until it is added to a Lifecycle.
 */
fun CoroutinePolicy.enforceWhileCreated(): DefaultLifecycleObserver {
    return CoroutineEnforceOnCreate(this)
}
