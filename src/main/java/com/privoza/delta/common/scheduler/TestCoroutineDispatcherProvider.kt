/*
 * Hands out one shared TestCoroutineDispatcher for the main, default, io and unconfined slots.
 * Code under test then runs all its coroutines on a single dispatcher that tests can drive.
 */
package com.privoza.delta.common.scheduler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.TestCoroutineDispatcher

@ExperimentalCoroutinesApi
object TestCoroutineDispatcherProvider : CoroutineDispatcherProvider {
    private val testDispatcher = TestCoroutineDispatcher()

    override fun main(): CoroutineDispatcher = testDispatcher

    override fun default(): CoroutineDispatcher = testDispatcher

    override fun io(): CoroutineDispatcher = testDispatcher

    override fun unconfined(): CoroutineDispatcher = testDispatcher
}
