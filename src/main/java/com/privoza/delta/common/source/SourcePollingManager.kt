/*
 * Serves data from a cache or a default source, and keeps the cache filled by fetching from the
 * network source on a timed schedule. Sources and the interval graph live in a Builder, which the
 * manager reads on every access instead of copying. getData looks up cache and default at the same
 * time and prefers the cached value. start launches the refresh loop only when a cache is set, and
 * each run saves the network value together with its raw response.
 */
package com.privoza.delta.common.source

import com.privoza.delta.common.util.repeater.DEFAULT_TIMER_GRAPH
import com.privoza.delta.common.util.repeater.TimedRepeater
import com.privoza.delta.common.util.repeater.formula.graph.XYGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SourcePollingManager<T>(
    private val builder: Builder<T>
) {
    /**
     * These getters read the builder on each access, so sources set on it after build() are still
     * seen.
     */
    private val networkSource: NetworkSource<T>
        get() = builder.network

    private val cachedSource: CachedSource<T>?
        get() = builder.cache

    private val defaultSource: DefaultSource<T>?
        get() = builder.defaultSource

    /**
     * Both lookups run at once on the Default dispatcher. With a null cache and default "x" the
     * result is "x"; with cache "y" it is "y", whatever the default holds.
     */
    suspend fun getData(): T? = withContext(Dispatchers.Default) {
        val cachedData = async {
            cachedSource?.getData()
        }

        val defaultData = async {
            defaultSource?.getData()
        }

        cachedData.await() ?: defaultData.await() ?: defaultSource?.getData()
    }

    fun start() {
        // Without a cache there is nowhere to store fetched data, so no repeater is started.
        if (cachedSource == null) {
            return
        }

        TimedRepeater.Builder()
            .setGraph(builder.intervalGraph)
            .shouldRunAtStart(true)
            .shouldCancelOnFailure(true)
            .build { cacheOriginalData() }
            .start()
    }

    private suspend fun cacheOriginalData() {
        withContext(Dispatchers.IO) {
            // A null pair from the network saves nothing; otherwise the value and its raw text are
            // stored together.
            networkSource.getDataAndRawResponse()?.let {
                cachedSource?.saveData(it.first, it.second)
            }
        }
    }

    class Builder<T>(val network: NetworkSource<T>) {
        var defaultSource: DefaultSource<T>? = null
            set(value) {
                field = value
            }
        /**
         * Can only be changed through the fluent setters below, which return the builder for
         * chaining.
         */
        var cache: CachedSource<T>? = null
            private set
        var intervalGraph: XYGraph<Long, Long> = DEFAULT_TIMER_GRAPH
            private set

        fun setCache(cache: CachedSource<T>) = apply {
            this.cache = cache
        }

        fun setInterval(intervalGraph: XYGraph<Long, Long>) = apply {
            this.intervalGraph = intervalGraph
        }

        fun setDefault(defaultSource: DefaultSource<T>) = apply {
            this.defaultSource = defaultSource
        }

        fun build() = SourcePollingManager(this)
    }

    companion object {
        fun <T> withSource(original: NetworkSource<T>) = Builder(original)
    }
}
