/*
 * Linear interpolation helpers: fraction 0 yields start, and 1 yields target.
 */
package com.privoza.delta.commonuilib

object MathUtils {

    fun abs(value: Int): Int = Math.abs(value)

    fun fractionToTarget(start: Float, fraction: Float, target: Float): Float {
        return start - (start - target) * fraction
    }

    fun fractionToTarget(start: Int, fraction: Float, target: Int): Int {
        // The result is truncated, so 10 toward 0 at fraction 0.25 gives 7.
        return (start - (start - target) * fraction).toInt()
    }
}
