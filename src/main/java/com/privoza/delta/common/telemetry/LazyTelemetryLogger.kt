package com.privoza.delta.common.telemetry

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Holds the errors met before telemetry exists (at start-up, before the graphs are built), oldest
 * first, until they are read and sent.
 */
object LazyTelemetryLogger {

    private val logs = ConcurrentLinkedQueue<LazyTelemetryLog>()

    fun push(log: LazyTelemetryLog) {
        logs.add(log)
    }

    fun isDataAvailable(): Boolean = logs.isNotEmpty()

    /**
     * Takes the oldest log off the queue; null when it is empty.
     */
    fun readFirst(): LazyTelemetryLog? = logs.poll()
}
