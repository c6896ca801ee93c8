/*
 * Tests how SourcePollingManager picks its data and polls, using three fakes. The cache records
 * every save and counts down a latch. The bundled default hands out its answers in order. The
 * network source counts its calls, returns "config N" and can be made to fail on a chosen call
 * number. The getData tests run inside runBlocking. The polling tests call start() and then wait
 * on the fakes' latches with timeouts.
 */
package com.privoza.delta.common.source

import com.privoza.delta.common.util.repeater.formula.graph.ExponentialTimerGraph
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric, although no Android class is touched: coroutine dispatchers read android.os.Build
 * when it is on the class path, which must happen inside the sandbox.
 */
@RunWith(RobolectricTestRunner::class)
class SourcePollingManagerTest {

    /**
     * getData returns whatever the last saveData stored. Each save is appended to saved and counts
     * down savedTwice, so a test can block until exactly two saves have arrived.
     */
    private class Cache(var data: String? = null) : CachedSource<String> {
        val saved = mutableListOf<Pair<String?, String?>>()
        val savedTwice = CountDownLatch(2)

        override suspend fun getData() = data

        override suspend fun saveData(data: String?, rawResponse: String?) {
            saved += data to rawResponse
            this.data = data
            savedTwice.countDown()
        }
    }

    private class Bundled(private vararg val answers: String?) : DefaultSource<String> {
        var asked = 0
        /**
         * getOrNull(asked++) gives the answers in order, then null once they run out; asked counts
         * every call, including those past the end.
         */
        override suspend fun getData() = answers.getOrNull(asked++)
    }

    /**
     * count is 1 on the first call. The latch counts down before the failure check, so a call that
     * throws still counts toward the three the latch waits for.
     */
    private class Network(private val fail: (Int) -> Boolean = { false }) : NetworkSource<String> {
        val calls = CountDownLatch(3)
        var count = 0
        override suspend fun getData(): String {
            count++
            calls.countDown()
            if (fail(count)) throw IOException("offline")
            return "config $count"
        }
    }

    @Test
    fun theCachedDataWinsAndTheBundledDataFillsIn() = runBlocking {
        val network = Network()
        // A cache that holds a value is returned without falling back to the default.
        assertEquals("cached", SourcePollingManager.withSource(network).setCache(Cache("cached")).setDefault(Bundled("bundled")).build().getData())
        assertEquals("bundled", SourcePollingManager.withSource(network).setCache(Cache()).setDefault(Bundled("bundled")).build().getData())

        // The first answer is null, so getData must ask the default a second time to reach
        // "bundled", which asked == 2 confirms.
        val secondTry = Bundled(null, "bundled")
        assertEquals("bundled", SourcePollingManager.withSource(network).setDefault(secondTry).build().getData())
        assertEquals(2, secondTry.asked)
        assertNull(SourcePollingManager.withSource(network).build().getData())
    }

    @Test
    fun pollingSavesEachFetchToTheCacheAtOnceAndThenOnTheGraphsIntervals() {
        val cache = Cache()
        SourcePollingManager.withSource(Network()).setCache(cache).setInterval(ExponentialTimerGraph(1)).build().start()

        // The first fetch is saved as soon as polling starts and the second after one interval;
        // each save has a null raw response.
        assertTrue(cache.savedTwice.await(5, TimeUnit.SECONDS))
        assertEquals("config 1" to null, cache.saved[0])
        assertEquals("config 2" to null, cache.saved[1])
    }

    @Test
    fun aFailedFetchEndsThePolling() {
        val network = Network(fail = { it == 2 })
        val cache = Cache()
        SourcePollingManager.withSource(network).setCache(cache).setInterval(ExponentialTimerGraph(1)).build().start()

        // The latch needs three calls, so timing out shows that no call came after the failing
        // second one. Only the first call's result reached the cache.
        assertTrue(!network.calls.await(500, TimeUnit.MILLISECONDS))
        assertEquals(2, network.count)
        assertEquals(listOf<Pair<String?, String?>>("config 1" to null), cache.saved)
    }

    @Test
    fun withoutACacheNothingIsFetched() {
        val network = Network()
        SourcePollingManager.withSource(network).setInterval(ExponentialTimerGraph(1)).build().start()

        // With no cache set, start() never calls the network source at all.
        assertTrue(!network.calls.await(200, TimeUnit.MILLISECONDS))
        assertEquals(0, network.count)
    }
}
