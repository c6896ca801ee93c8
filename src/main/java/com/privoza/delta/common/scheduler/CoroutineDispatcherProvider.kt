/*
 * Supplies coroutine dispatchers through an interface, so code can be handed other dispatchers
 * than the app object's, which returns the standard kotlinx Dispatchers.
 */
package com.privoza.delta.common.scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface CoroutineDispatcherProvider {
    fun main(): CoroutineDispatcher
    fun default(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
    /**
     * Unconfined runs a coroutine in the caller's thread until its first suspension.
     */
    fun unconfined(): CoroutineDispatcher
}

object AppCoroutineDispatcherProvider : CoroutineDispatcherProvider {
    override fun main(): CoroutineDispatcher = Dispatchers.Main
    override fun default(): CoroutineDispatcher = Dispatchers.Default
    override fun io(): CoroutineDispatcher = Dispatchers.IO
    override fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
