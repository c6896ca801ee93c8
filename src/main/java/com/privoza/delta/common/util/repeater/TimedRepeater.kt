package com.privoza.delta.common.util.repeater

import com.privoza.delta.common.util.repeater.formula.graph.ExponentialTimerGraph
import com.privoza.delta.common.util.repeater.formula.graph.XYGraph
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/** One minute, then two, four and so on. */
val DEFAULT_TIMER_GRAPH: XYGraph<Long, Long> = ExponentialTimerGraph(TimeUnit.MINUTES.toMillis(1))

/**
 * Runs a block again and again in the background. Before run n (counting from 0) it waits the
 * graph's y for x = n milliseconds; with runAtStart the first run comes before any wait. A run that
 * throws ends the repetition when cancelOnFailure is set, and is logged and skipped otherwise.
 */
class TimedRepeater private constructor(
    private val graph: XYGraph<Long, Long>,
    private val runAtStart: Boolean,
    private val cancelOnFailure: Boolean,
    private val block: suspend () -> Unit
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null

    /** Starts the repetition; a repeater that is already running is left as it is. */
    @Synchronized
    fun start(): TimedRepeater = apply {
        if (job?.isActive == true) return@apply
        job = scope.launch {
            if (runAtStart && !runOnce()) return@launch
            var runs = 0L
            while (isActive) {
                delay(graph.getY(runs++))
                if (!runOnce()) return@launch
            }
        }
    }

    /** Stops the repetition; start may be called again later. */
    @Synchronized
    fun stop() {
        job?.cancel()
        job = null
    }

    /** True when the repetition goes on. */
    private suspend fun runOnce(): Boolean = try {
        block()
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e, "TimedRepeater run failed")
        !cancelOnFailure
    }

    class Builder {
        private var graph: XYGraph<Long, Long> = DEFAULT_TIMER_GRAPH
        private var runAtStart = false
        private var cancelOnFailure = false

        fun setGraph(graph: XYGraph<Long, Long>) = apply { this.graph = graph }

        fun shouldRunAtStart(runAtStart: Boolean) = apply { this.runAtStart = runAtStart }

        fun shouldCancelOnFailure(cancelOnFailure: Boolean) = apply { this.cancelOnFailure = cancelOnFailure }

        fun build(block: suspend () -> Unit) = TimedRepeater(graph, runAtStart, cancelOnFailure, block)
    }
}
