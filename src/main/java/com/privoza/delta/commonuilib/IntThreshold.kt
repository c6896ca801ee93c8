package com.privoza.delta.commonuilib

class IntThreshold(
    threshold: Int,
    initialValue: Int,
    override val direction: Int,
    callback: (Int) -> Unit
) : Threshold<Int>(threshold, initialValue, direction, callback) {

    /**
     * The form that names the crossing: [onInCross] runs when the value crosses [start] in the
     * [event] direction, starting from [end].
     */
    constructor(start: Int, end: Int, event: Int, onInCross: () -> Unit) :
        this(threshold = start, initialValue = end, direction = event, callback = { onInCross() })

    override fun onChange(current: Int) {
        // Same crossing rule as FloatThreshold. With threshold 10, going from 8 to 10 fires
        // forward once, and then going from 10 to 12 does not.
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
