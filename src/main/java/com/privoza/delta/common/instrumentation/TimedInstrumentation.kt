/*
 * Measures elapsed wall-clock milliseconds between start and end and hands them to a callback.
 * Instances built with once stop measuring after their first report, while those built with
 * multiple can repeat.
 */
package com.privoza.delta.common.instrumentation

import com.privoza.delta.common.Callback
import java.util.concurrent.atomic.AtomicBoolean

class TimedInstrumentation private constructor(private val allowMultiMeasure: Boolean, private val callback: Callback<Long>) {

    interface TimedInstrumentationProvider {
        val timedInstrumentation: TimedInstrumentation
    }

    private var startTime: Long? = null

    private val measured = AtomicBoolean(false)

    fun start() {
        // Start is skipped only when a single-shot instance has already reported.
        if (!(measured.get() && !allowMultiMeasure)) {
            startTime = System.currentTimeMillis()
        }
    }

    fun end() {
        if (measured.get() && !allowMultiMeasure) {
            return
        }
        (startTime ?: return).let {
            callback.call(System.currentTimeMillis() - it)
            measured.set(true)
            startTime = null
        }
    }

    companion object {
        fun once(callback: Callback<Long>) = TimedInstrumentation(false, callback)

        fun once(callback: (Long) -> Unit) = TimedInstrumentation(false, object : Callback<Long> {
            override fun call(value: Long) {
                callback(value)
            }
        })
        fun multiple(callback: Callback<Long>) = TimedInstrumentation(true, callback)
    }
}
