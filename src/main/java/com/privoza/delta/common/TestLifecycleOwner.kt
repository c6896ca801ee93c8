package com.privoza.delta.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * A LifecycleOwner whose state is set by hand; it starts RESUMED.
 */
class TestLifecycleOwner(initialState: Lifecycle.State = Lifecycle.State.RESUMED) : LifecycleOwner {

    private val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = initialState }

    override val lifecycle: Lifecycle
        get() = registry

    fun handleLifecycleEvent(event: Lifecycle.Event) = registry.handleLifecycleEvent(event)
}
