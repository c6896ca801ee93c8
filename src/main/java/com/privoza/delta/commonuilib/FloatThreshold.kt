/*
 * Tracks a float value and calls the inherited reachedReverse or reachedForward when consecutive
 * values cross the threshold downward or upward, if that direction is enabled.
 */
package com.privoza.delta.commonuilib

class FloatThreshold(threshold: Float,
                     initialValue: Float,
                     override val direction: Int,
                     callback: (Int) -> Unit)
    : Threshold<Float>(threshold, initialValue, direction, callback) {

    override fun onChange(current: Float) {
        // For a downward crossing, previous must be strictly above the threshold and current at or
        // below it. With threshold 3, 5 to 3 fires and 3 to 1 does not.
        if (previous > current && previous > threshold && current <= threshold) {
            if (isReversed) {
                reachedReverse()
            }
        } else if (previous < current && previous < threshold && current >= threshold) {
            if (isForwarded) {
                reachedForward()
            }
        }
        previous = current
    }

}
