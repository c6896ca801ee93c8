package com.privoza.delta.common.util.repeater.formula.graph

/**
 * Doubles the interval for each step: initialInterval, 2 x initialInterval, 4 x initialInterval ...
 * An interval too large for a Long stays at Long.MAX_VALUE.
 */
class ExponentialTimerGraph(private val initialInterval: Long) : XYGraph<Long, Long> {

    override fun getY(x: Long): Long {
        var interval = initialInterval
        repeat(x.coerceIn(0, Long.SIZE_BITS.toLong()).toInt()) {
            if (interval > Long.MAX_VALUE / 2) return Long.MAX_VALUE
            interval *= 2
        }
        return interval
    }
}
