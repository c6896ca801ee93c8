/*
 * Checks three small shared helpers: the exponential backoff retry rule on a virtual clock, how
 * Status.combine merges two statuses, and the single hand-out of an Event.
 */
package com.privoza.delta.common

import com.privoza.delta.common.exponentialbackoff.ExponentialBackoff
import com.privoza.delta.common.livedata.Event
import com.privoza.delta.common.model.Status
import io.reactivex.Flowable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CommonRulesTest {

    @Test
    fun exponentialBackoffRetriesWithDoublingDelaysThenGivesUp() {
        val scheduler = TestScheduler()
        // The retry rule's delays are expected on the computation scheduler, so routing that
        // scheduler to a TestScheduler lets the test step time. reset() in finally restores the
        // default handlers for other tests.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        try {
            var subscriptions = 0
            val result = Flowable.defer { subscriptions++; Flowable.error<Int>(IOException("down")) }
                .retryWhen(ExponentialBackoff(100, 2))
                .test()

            // The first retry is due at 100 ms, so at 99 ms only the first subscription has
            // happened.
            scheduler.advanceTimeBy(99, TimeUnit.MILLISECONDS)
            assertEquals(1, subscriptions)
            scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
            assertEquals(2, subscriptions)
            // The second delay is 200 ms, double the first; one millisecond short of it, the
            // stream is still waiting and has not failed.
            scheduler.advanceTimeBy(199, TimeUnit.MILLISECONDS)
            result.assertNoErrors()
            scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)

            // The third attempt fails as well and is not retried, so its IOException reaches the
            // subscriber.
            assertEquals(3, subscriptions)
            result.assertError(IOException::class.java)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun statusCombineLetsTheFirstErrorWinOverLoading() {
        val first = IOException("first")
        assertEquals(Status.Error(first), Status.combine(Status.Error(first), Status.Error(IOException("second"))))
        assertEquals(Status.Loading, Status.combine(Status.Success(1), Status.Loading))
        assertEquals(Status.Success(1 to "a"), Status.combine(Status.Success(1), Status.Success("a")))
        // Mapping Loading keeps it Loading, and an error still wins over it.
        assertEquals(Status.Error(first), Status.Loading.map { it }.let { Status.combine(it, Status.Error(first)) })
    }

    @Test
    fun anEventIsHandedOutOnce() {
        val event = Event("payload")
        assertEquals("payload", event.getContentIfNotHandled())
        // A second read returns null, while peekContent still gives the content.
        assertNull(event.getContentIfNotHandled())
        assertEquals("payload", event.peekContent())
    }
}
