package com.privoza.delta.commonuilib

/**
 * Simple base class for a trigger mechanism keyed off a change that moves in a
 * "forward" or "reverse" direction.
 *
 * @property threshold The observed value that triggers the [Threshold].
 * @property initialValue The initial value of the [Threshold], which may differ from the [threshold].
 * @property direction The direction recognized by the [Threshold].
 * @property callback The action to take when the [Threshold] is triggered.
 */
abstract class Threshold<T>(
    val threshold: T,
    private val initialValue: T,
    open val direction: Int,
    open val callback: ((Int) -> Unit)
) {

    /**
     * Convenience flag indicating this object should care about forward movements.
     */
    protected val isForwarded: Boolean
        get() = direction and DIRECTION_FORWARD != 0

    /**
     * Convenience flag indicating this object should care about reverse movements.
     */
    protected val isReversed: Boolean
        get() = direction and DIRECTION_REVERSE != 0

    /**
     * Tracks the previously observed value for this [Threshold].
     */
    var previous: T = initialValue

    /**
     * Called to notify this object that the value has changed.
     */
    abstract fun onChange(current: T)

    /**
     * Called by subclasses to notify listeners that we're moving forward.
     */
    protected fun reachedForward() = callback.invoke(DIRECTION_FORWARD)

    /**
     * Called by subclasses to notify listeners that we're moving in reverse.
     */
    protected fun reachedReverse() = callback.invoke(DIRECTION_REVERSE)

    /**
     * Reset the [previous] value to the [initialValue].
     */
    fun reset() {
        // Only the tracked value is restored; threshold, direction and callback stay unchanged.
        previous = initialValue
    }

    /**
     * The two constants are separate bits, so a direction of 0x30 tracks both ways. For example,
     * 0x30 and 0x20 gives 0x20, so isForwarded is true. The callback only ever receives one of the
     * two constants, never both.
     */
    companion object {
        /**
         * Constant used to indicate this [Threshold] is tracking in the "forward" direction.
         */
        const val DIRECTION_FORWARD = 0x20

        /**
         * Constant used to indicate this [Threshold] is tracking in the "reverse" direction.
         */
        const val DIRECTION_REVERSE = 0x10
    }
}
