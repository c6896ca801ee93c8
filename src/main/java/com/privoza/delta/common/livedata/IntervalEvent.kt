package com.privoza.delta.common.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import java.util.concurrent.TimeUnit

/**
 * Emits once every [period] while it has active observers; the first tick comes one period after
 * it becomes active, and ticks stop while nobody observes it.
 */
class IntervalEvent(period: Long, unit: TimeUnit) : LiveData<Unit>() {

    private val periodMillis = unit.toMillis(period)
    private val handler = Handler(Looper.getMainLooper())

    private val tick = object : Runnable {
        override fun run() {
            value = Unit
            handler.postDelayed(this, periodMillis)
        }
    }

    override fun onActive() {
        handler.postDelayed(tick, periodMillis)
    }

    override fun onInactive() {
        handler.removeCallbacks(tick)
    }
}
